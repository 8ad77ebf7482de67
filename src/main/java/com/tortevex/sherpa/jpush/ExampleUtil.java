package com.tortevex.sherpa.jpush;

public class ExampleUtil {

    /**
     * true for null, "" and blank text.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
