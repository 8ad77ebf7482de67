/*
 * Lazily loads one bold typeface from app assets and caches it statically; it returns null while
 * unloaded if context is null.
 */
package com.tortevex.sherpa.display;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

    static Typeface typeface;

    public static Typeface getTypeface(Context context) {
        if (typeface == null && context != null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "DINCond-Bold.ttf");
        }
        return typeface;
    }
}
