package com.tortevex.sherpa.display;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px, rounded: 7 dp at density 3.0 gives 21 px.
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
