/*
 * isPhone and isMobileNumber forward to isPhoneNumber, which trims the text and matches it against
 * MOBILE.
 */
package com.tortevex.sherpa.util;

import java.util.regex.Pattern;

/**
 * Checks for an 11-digit mainland mobile number, e.g. 13812345678.
 */
public class PhoneUtils {
    /**
     * A 1, then a digit from 3 to 9, then nine digits. 13812345678 matches, but 12812345678 does
     * not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String text) {
        // Null gives false.
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isPhone(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isMobileNumber(String text) {
        return isPhoneNumber(text);
    }
}
