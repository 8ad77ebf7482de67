/*
 * Holds a fixed external-storage directory path for pictures.
 */
package com.tortevex.sherpa.util;

public class PicPath {
    public static String picDir = "/mnt/sdcard/Moestar/Pic";
}
