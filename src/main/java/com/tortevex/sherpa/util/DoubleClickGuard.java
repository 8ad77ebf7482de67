/*
 * Rejects repeated taps on the same button within a time window, keeping one static last-click
 * record shared by every caller.
 */
package com.tortevex.sherpa.util;

import android.util.Log;

public class DoubleClickGuard {

    // 两次点击按钮之间的点击间隔不能少于2000毫秒
    private static long DOUBLE_CLICK_INTERVAL = 2000;
    private static long lastClickTime;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick(int buttonId) {
        return isDoubleClick(buttonId, DOUBLE_CLICK_INTERVAL);
    }

    public static boolean isDoubleClick(int buttonId, long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        Log.v("xxxx", "lastButtonId = " + lastButtonId + "  buttonId = " + buttonId);
        // A repeat returns true without updating the record, so the window runs from the last
        // accepted click: with the 2000 ms default, id 5 is accepted at 0 ms, rejected at 1500 and
        // accepted at 2500; a different id is always accepted.
        if (lastButtonId == buttonId && lastClickTime > 0
                && timeInterval < intervalMillis) {
            Log.v("isFastDoubleClick", "button double click!");
            return true;
        }
        lastClickTime = currentTime;
        lastButtonId = buttonId;
        return false;
    }
}
