// Stand-in for shuyu textUtilsLib's SpanTopicCallBack: a tap on a #topic# shown by RichTextBuilder.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

public interface SpanTopicCallBack {
    void onClick(View view, TopicModel topicModel);
}
