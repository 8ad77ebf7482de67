/*
 * Sets Gravity.CENTER once, so text is centred both ways unless a later setGravity call changes
 * it.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose text is centred in both directions.
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        // Goes through the two-argument constructor so both paths set the gravity.
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
