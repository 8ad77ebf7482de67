package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tortevex.sherpa.ui.activity.TopicActivity;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.d.e_2;
import com.shuyu.textutillib.e.a_2;
import com.shuyu.textutillib.e.b_2;

import java.util.ArrayList;
import java.util.List;

public class TopicRichTextHelper {

    /**
     * Nothing in this class adds to this list, so k() gets whatever callers have put here,
     * possibly an empty list.
     */
    List<b_2> topics=new ArrayList<>();

    /**
     * The builder calls set text, colours, topic lists, target view and click listener; e() is
     * called only after all of them.
     */
    private void buildRichText(String orgText, TextView tv, List<a_2> selectTopic, Context context) {
        e_2 onTopicClickListener=new e_2() {
            @Override
            public void a(View view, a_2 link) {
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
        builder.g(orgText);
        builder.f(Color.RED);
        builder.i(Color.BLUE);
        builder.s(0xfff37755);
        builder.k(topics);
        builder.j(selectTopic);
        builder.r(tv);
        builder.p(onTopicClickListener);
        builder.e();
    }

    public void showTopicText(String orgText, TextView tv, List<a_2> selectTopic, Context context) {
        buildRichText(orgText,tv,selectTopic,context);
    }

}
