// Stand-in for shuyu textUtilsLib's RichEditText: an EditText that keeps the #topic# and @user models put in
// it, shows them as coloured spans, and calls the jump listener when "#" or "@" is typed.
package com.shuyu.textutillib;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {
    private final List<TopicModel> topics = new ArrayList<>();
    private int topicColor = 0xFF0000FF;
    private OnEditTextUtilJumpListener listener;

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && listener != null) {
                    if (s.charAt(start) == '#') {
                        listener.notifyTopic();
                    } else if (s.charAt(start) == '@') {
                        listener.notifyAt();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void setup(List<TopicModel> topicModels, List<UserModel> userModels, int atColor, int topicColor,
               OnEditTextUtilJumpListener listener) {
        this.topicColor = topicColor;
        this.listener = listener;
        topics.addAll(topicModels);
        for (UserModel user : userModels) {
            RichTextBuilder.mark(getText(), "@" + user.getUserName(), atColor, null);
        }
        for (TopicModel topic : topicModels) {
            RichTextBuilder.mark(getText(), "#" + topic.getTopicName() + "#", topicColor, null);
        }
    }

    /** Puts "#name# " at the cursor, in place of a "#" typed just before it, and keeps the model. */
    public void resolveTopicResult(TopicModel topicModel) {
        Editable text = getText();
        int at = Math.max(0, getSelectionStart());
        if (at > 0 && text.charAt(at - 1) == '#') {
            text.delete(at - 1, at);
            at--;
        }
        String tag = "#" + topicModel.getTopicName() + "#";
        text.insert(at, tag + " ");
        text.setSpan(new ForegroundColorSpan(topicColor), at, at + tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topics.add(topicModel);
    }

    /** The kept topics whose "#name#" is still in the text, each once. */
    public List<TopicModel> getRealTopicList() {
        List<TopicModel> real = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String text = getText().toString();
        for (TopicModel topic : topics) {
            if (text.contains("#" + topic.getTopicName() + "#") && !names.contains(topic.getTopicName())) {
                names.add(topic.getTopicName());
                real.add(topic);
            }
        }
        return real;
    }
}
