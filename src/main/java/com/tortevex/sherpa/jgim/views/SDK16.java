package com.tortevex.sherpa.jgim.views;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Helper class for Android SDK 16 features.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    /**
     * Posts the runnable to run on the next animation frame.
     */
    public static void postOnAnimation(View view, Runnable r) {
        // Callers must check the API level first, because @TargetApi only silences lint and adds
        // no runtime check.
        view.postOnAnimation(r);
    }
}
