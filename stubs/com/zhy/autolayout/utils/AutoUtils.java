// Stand-in for zhy AutoLayout's AutoUtils. AutoLayout rescales px sizes from the design size to the
// screen; this app's layouts are sized for the screen already, so the scale is 1:1 and every size,
// margin, padding and text size stays as inflated.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
    }

    public static void autoSize(View view) {
    }

    public static void autoSize(View view, int base) {
    }
}
