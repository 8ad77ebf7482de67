/*
 * The parsers trim their input and turn any failure into 0. The package checks read PackageManager
 * and fall back to 0, an empty name or false.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Number parsing for server strings, plus the app's version, e-mail and locale checks.
 */
public class NumberParser {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Empty or unparsable text gives 0.
     */
    public static int parseInt(String text) {
        // A null text fails in trim and also gives 0. "12 " gives 12, and "1.5" gives 0.
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    /**
     * Empty or unparsable text gives 0.
     */
    public static float toFloat(String text) {
        try {
            // Accepts forms such as "1e3", which gives 1000.
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * value / divisor rounded half up to scale decimals, e.g. 5400 / 3600.0 to 1 place gives 1.5.
     */
    public static double divide(int value, double divisor, int scale) {
        // A zero divisor throws ArithmeticException, which is not caught here.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static boolean isEmail(String text) {
        // Null gives false, and surrounding spaces are ignored.
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * 0 when the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // versionCode is the integer build number, not the name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only NameNotFoundException is caught; any other exception reaches the caller.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isEnglish() {
        // Compares only the language code, so any English region counts.
        return Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
