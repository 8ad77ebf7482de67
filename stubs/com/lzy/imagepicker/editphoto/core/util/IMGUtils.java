// Stand-in for the lzy ImagePicker fork's IMGUtils: the sample size helper its callers use.
package com.lzy.imagepicker.editphoto.core.util;

public class IMGUtils {
    /** The largest power of two not above rawSampleSize (at least 1), as BitmapFactory uses it. */
    public static int inSampleSize(int rawSampleSize) {
        return Math.max(1, Integer.highestOneBit(rawSampleSize));
    }
}
