package com.tortevex.sherpa.jgim.util;

/**
 * In-memory cache of the IM login's password and avatar path for this run of the app.
 */
public class SharePreferenceManager {
    private static String cachedPsw;
    private static String cachedAvatarPath;

    public static void setCachedPsw(String psw) {
        cachedPsw = psw;
    }

    public static void setCachedAvatarPath(String path) {
        cachedAvatarPath = path;
    }
}
