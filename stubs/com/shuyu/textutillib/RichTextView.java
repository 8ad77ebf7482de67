// Stand-in for shuyu textUtilsLib's RichTextView: a TextView that RichTextBuilder fills with coloured spans.
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichTextView extends TextView {
    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
