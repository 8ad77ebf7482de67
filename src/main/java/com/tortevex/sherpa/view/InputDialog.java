package com.tortevex.sherpa.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog with a theme; the caller sets its content view and looks up the views in it.
 */
public class InputDialog extends Dialog {

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
