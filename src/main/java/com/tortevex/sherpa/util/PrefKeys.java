package com.tortevex.sherpa.util;

/**
 * Preference keys under the names the older screens use; each is the PreferenceUtils key it reads.
 */
public class PrefKeys {
    public static String USER_ID = PreferenceUtils.juidKey;
    public static String ACCOUNT_ID = PreferenceUtils.idKey;
    public static String PHONE = PreferenceUtils.accountKey;
    public static String HEAD_IMG_URL = PreferenceUtils.headImgUrlKey;
    public static String LATITUDE = PreferenceUtils.latKey;
    public static String LONGITUDE = PreferenceUtils.longKey;
}
