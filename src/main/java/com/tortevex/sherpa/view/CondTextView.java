package com.tortevex.sherpa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that marks a scale label: HomeTermHouse reads the number of each child of this type in
 * the temperature scale and shows it only when it is in range.
 */
public class CondTextView extends TextView {

    public CondTextView(Context context) {
        super(context);
    }

    public CondTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
