/*
 * Plain ScrollView subclass; its constructors only pass their arguments on, and it changes no
 * behaviour.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
