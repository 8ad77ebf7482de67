/*
 * Holds two public mutable static limits, 10 and 100, and the constructor ignores its context.
 */
package com.tortevex.sherpa.util;

import android.content.Context;

public class UploadPicUtils {

    public static int maxCount = 10;
    public static int maxSize = 100;

    public  UploadPicUtils(Context context){

    }
}
