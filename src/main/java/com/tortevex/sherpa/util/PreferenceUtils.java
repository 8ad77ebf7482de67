/*
 * Reads and writes typed values in one private SharedPreferences file named "moestar". The key
 * names the app uses are held as public static strings. getPref picks the typed getter from the
 * runtime type of the default it is given, and putPref picks the typed setter from the type of the
 * value. A value must therefore be read back with a default of the same type it was stored with.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

/**
 * 本地存储操作
 */
public class PreferenceUtils {
    /**
     * Has no initializer, so it is null until something assigns it.
     */
    public static String oneKey;
    /**
     * oneValue and twoValue are the strings "1" and "2", not numbers, so they are stored and read
     * through the String branch.
     */
    public static String oneValue = "1";
    public static String twoValue = "2";
    public static String firstRunKey = "isFirstRun";
    public static String firstOpenSosKey = "isFirstOpenSos";
    public static String newVersionKey = "newVersion";
    public static String fenceHintKey = "fence_hint_txt";
    public static String temperatureWarnKey = "temperature_warn_prompt";
    public static String nicknameKey = "nickname";
    public static String deviceIdKey = "deviceId";
    public static String idKey = "id";
    public static String juidKey = "juid";
    public static String tokenKey = "token";
    public static String headImgUrlKey = "headImgUrl";
    public static String accountNoKey = "accountno";
    // The MD5 of the typed password, as the login and register requests send it.
    public static String pwdKey = "pwd";
    public static String longKey = "long";
    public static String latKey = "lat";
    public static String accountKey="account";
    public static String sosLatKey = "sosLat";
    public static String sosLongKey = "sosLong";
    public static String nearRecycleKey = "nearRecycle";
    public static String recommendListKey = "recommendList";
    public static String recommendPetListKey = "recommendPetList";
    public static String likeListKey = "likeList";
    public static String homeListKey = "homeList";
    public static String mySectionKey = "my";
    public static String bindWxStatusKey = "bindWxStatus";
    public static String bindWbStatusKey = "bindWbStatus";
    public static String powerKey = "power";
    public static String foodKey = "food";
    public static String petIdKey = "petId";
    public static String mgjKey = "mgj";
    public static String tapeBeanKey = "tapeBean";
    public static String testServerKey = "testServer";

    public static Object getPref(Context context, String key, Object defaultObj) {
        String name = "moestar";
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        // A default of 0 selects getInt, 0L selects getLong and 0f selects getFloat. If the stored
        // value has another type, the SharedPreferences getter throws ClassCastException.
        if (defaultObj instanceof String) {
            return sp.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return sp.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return sp.getLong(key, (Long) defaultObj);
        }

        // Reached for a null default or any other type, such as Double.
        return null;
    }

    public static void putPref(Context context, String key, Object obj) {
        String name = "moestar";
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            // Any other type, Double included, is stored as its toString() text and reads back
            // only as a String. obj must not be null when it reaches this branch.
            editor.putString(key, obj.toString());
        }
        // Goes through apply(), so the new value is visible in memory at once and the disk write
        // happens in the background. No result reports whether the write failed.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }
}
