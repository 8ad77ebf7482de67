package com.tortevex.sherpa.listener;

public interface KeyConstants {
    /**
     * Interface fields are implicitly public static final, so this is a constant that is always
     * null.
     */
    String PLACEHOLDER = null;
    /** Weibo OAuth scope asked for at login and share. */
    String SCOPE = "all";
}
