/*
 * Returns screen x and y for a popup aligned to the screen's right edge, placed below the anchor,
 * or above it when the space below is too short.
 */
package com.tortevex.sherpa.display;

import android.view.View;

public class PopupLocator {
    public static int[] computePopupLocation(View anchor, View popup) {
        int[] location = new int[2];
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int viewHeight = anchor.getHeight();
        int screenHeight = ScreenUtil.getScreenHeight(anchor.getContext());
        int screenWidth = ScreenUtil.getScreenWidth(anchor.getContext());

        //测量popupView大小
        popup.measure(0,0);
        int popupHeight = popup.getMeasuredHeight();
        int popupWidth = popup.getMeasuredWidth();

        // Example: screen height 1920, anchor top 1700 and height 100 leave 120 below; a 200-high
        // popup goes above, so y = 1700 - 200 = 1500.
        boolean isTop = screenHeight - anchorLocation[1] - viewHeight < popupHeight;

        if (isTop) {
            location[0] = screenWidth - popupWidth;
            location[1] = anchorLocation[1] - popupHeight;
        } else {
            location[0] = screenWidth - popupWidth;
            location[1] = anchorLocation[1] + viewHeight;
        }
        return location;
    }
}
