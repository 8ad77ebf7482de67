// Stand-in for shuyu textUtilsLib's RichTextBuilder: shows text in a TextView with @users, #topics# and links
// as coloured spans; a tap on a topic goes to the SpanTopicCallBack.
package com.shuyu.textutillib;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class RichTextBuilder {
    private String content = "";
    private int atColor = 0xFF0000FF;
    private int topicColor = 0xFF0000FF;
    private int linkColor = 0xFF0000FF;
    private List<UserModel> listUser = new ArrayList<>();
    private List<TopicModel> listTopic = new ArrayList<>();
    private TextView textView;
    private SpanTopicCallBack spanTopicCallBack;

    public RichTextBuilder(Context context) {
    }

    public RichTextBuilder setContent(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public RichTextBuilder setAtColor(int atColor) {
        this.atColor = atColor;
        return this;
    }

    public RichTextBuilder setTopicColor(int topicColor) {
        this.topicColor = topicColor;
        return this;
    }

    public RichTextBuilder setLinkColor(int linkColor) {
        this.linkColor = linkColor;
        return this;
    }

    public RichTextBuilder setListUser(List<UserModel> listUser) {
        this.listUser = listUser;
        return this;
    }

    public RichTextBuilder setListTopic(List<TopicModel> listTopic) {
        this.listTopic = listTopic;
        return this;
    }

    public RichTextBuilder setTextView(TextView textView) {
        this.textView = textView;
        return this;
    }

    public RichTextBuilder setSpanTopicCallBack(SpanTopicCallBack spanTopicCallBack) {
        this.spanTopicCallBack = spanTopicCallBack;
        return this;
    }

    public void build() {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        for (UserModel user : listUser) {
            // Mentions are only coloured here, never tappable. The stub offers no at-user tap
            // callback, where the library's builder takes one.
            mark(text, "@" + user.getUserName(), atColor, null);
        }
        for (TopicModel topic : listTopic) {
            mark(text, "#" + topic.getTopicName() + "#", topicColor, spanTopicCallBack == null ? null
                    : new TapSpan(topicColor, view -> spanTopicCallBack.onClick(view, topic)));
        }
        Matcher url = Patterns.WEB_URL.matcher(content);
        while (url.find()) {
            text.setSpan(new URLSpan(url.group()), url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(linkColor), url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Colours every occurrence of tag in text, and makes it tappable when a tap span is given. */
    static void mark(Spannable text, String tag, int color, TapSpan tap) {
        String plain = text.toString();
        for (int at = plain.indexOf(tag); at >= 0; at = plain.indexOf(tag, at + tag.length())) {
            text.setSpan(tap != null ? new TapSpan(tap) : new ForegroundColorSpan(color), at,
                    at + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    static class TapSpan extends ClickableSpan {
        private final int color;
        private final View.OnClickListener listener;

        TapSpan(int color, View.OnClickListener listener) {
            this.color = color;
            this.listener = listener;
        }

        TapSpan(TapSpan other) {
            this(other.color, other.listener);
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(color);
            paint.setUnderlineText(false);
        }
    }
}
