package com.tortevex.sherpa.view.rippingview;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to pixels, rounded: 10 dp at density 3 gives 30.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
