package com.tortevex.sherpa.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow showing the given content view at the given size.
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
