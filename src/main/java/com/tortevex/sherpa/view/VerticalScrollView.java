package com.tortevex.sherpa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView for the home page. It only takes vertical drags, which leaves horizontal swipes to the
 * pagers inside it (ScrollView's own interception already works that way).
 */
public class VerticalScrollView extends ScrollView {

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
