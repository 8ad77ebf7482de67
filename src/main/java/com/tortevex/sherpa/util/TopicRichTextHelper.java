package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tortevex.sherpa.ui.activity.TopicActivity;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class TopicRichTextHelper {

    /**
     * Nothing in this class adds to this list, so setListUser() gets whatever callers have put here,
     * possibly an empty list.
     */
    List<UserModel> topics=new ArrayList<>();

    /**
     * The builder calls set text, colours, topic lists, target view and click listener; build() is
     * called only after all of them.
     */
    private void buildRichText(String orgText, TextView tv, List<TopicModel> selectTopic, Context context) {
        SpanTopicCallBack onTopicClickListener=new SpanTopicCallBack() {
            @Override
            public void onClick(View view, TopicModel link) {
                // The context must be able to start an activity; a non-Activity context without
                // FLAG_ACTIVITY_NEW_TASK fails here.
                Intent intent = new Intent(context, TopicActivity.class);
                intent.putExtra("topicId", link.getTopicId());
                context.startActivity(intent);
                // The highlight colour is cleared only when the tapped view is a TextView.
                if (view instanceof TextView)
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
        };
        RichTextBuilder builder = new RichTextBuilder(context);
        builder.setContent(orgText);
        builder.setAtColor(Color.RED);
        builder.setLinkColor(Color.BLUE);
        builder.setTopicColor(0xfff37755);
        builder.setListUser(topics);
        builder.setListTopic(selectTopic);
        builder.setTextView(tv);
        builder.setSpanTopicCallBack(onTopicClickListener);
        builder.build();
    }

    public void showTopicText(String orgText, TextView tv, List<TopicModel> selectTopic, Context context) {
        buildRichText(orgText,tv,selectTopic,context);
    }

}
