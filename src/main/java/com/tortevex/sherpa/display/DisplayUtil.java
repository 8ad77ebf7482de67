/*
 * Scales a pixel size by the current display's exact resolution, with 1080x1920 as the unscaled
 * base; both methods share one table except 1440x2560, which is scaled by 1.3 in one and 1.5 in
 * the other.
 */
package com.tortevex.sherpa.display;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * Overwritten on every call, these hold the metrics of the most recent call only.
     */
    static DisplayMetrics metrics;
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public static int scaleToScreen(Context context, int size) {
        metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int ret = size;
        // Width and height must match a pair exactly, so a landscape 1920x1080 screen or any other
        // size returns size unchanged.
        if (screenHeight == 1920 && screenWidth == 1080) { //基准分辨率，不缩放

        } else if (screenWidth == 720 && screenHeight == 1280) {
            // Real division then ceiling: 10 becomes ceil(6.67) = 7.
            ret = (int) Math.ceil(size / 1.5);
        } else if (screenHeight == 2560 && screenWidth == 1440) {
            ret = (int) Math.ceil(size * 1.3);
        } else if (screenWidth == 1080 && screenHeight == 2160) {
            ret = (int) Math.ceil(size * 1.1);
        } else if (screenWidth == 540 && screenHeight == 960) {

            // Integer division happens before ceil, so 5 becomes 2.
            ret = (int) Math.ceil(size / 2);
        }
        return ret;
    }

    public static int scaleToScreenAlt(Context context, int size) {
        metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int ret = size;
        if (screenHeight == 1920 && screenWidth == 1080) { //基准分辨率，不缩放

        } else if (screenWidth == 720 && screenHeight == 1280) {
            ret = (int) Math.ceil(size / 1.5);
        } else if (screenHeight == 2560 && screenWidth == 1440) {
            ret = (int) Math.ceil(size * 1.5);
        } else if (screenWidth == 1080 && screenHeight == 2160) {
            ret = (int) Math.ceil(size * 1.1);
        } else if (screenWidth == 540 && screenHeight == 960) {
            ret = (int) Math.ceil(size / 2);
        }
        return ret;
    }
}
