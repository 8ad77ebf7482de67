package com.tortevex.sherpa.util;

import android.app.Activity;

import com.tortevex.sherpa.R;

public class ActivityUtil {

    public static void hideSoftKeyboard(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    public static void showKeyboard(Activity activity) {
        KeyboardUtils.showKeyboard(activity);
    }

    /**
     * Fades the finishing activity out instead of the default exit transition; call after finish().
     */
    public static void applyExitAnimation(Activity activity) {
        activity.overridePendingTransition(0, R.anim.fade_out_fast);
    }
}
