package com.tortevex.sherpa.util;

import android.util.Log;

/**
 * A class to abstract the low-level logging functionality of the Android platform into a simple
 * log abstraction framework.
 */
public final class Logger {

    /**
     * A simple Object to retain log values until we get passed to a logger
     * i.e. {@link android.util.Log}.
     *
     */
    public static class LogEntry {

        /**
         * The tag for the entry.
         */
        public String tag;
        
        /**
         * The message to log in the entry.
         */
        public String message;

        /**
         * @param tag The tag for the entry.
         * @param message The message to log in the entry.
         */
        public LogEntry(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }
    }
    
    /**
     * Default tag, used when no tag is given.
     */
    public static final String LOG_TAG = "Moestar";

    /**
     * An property to determine if logging is enabled, true by default.
     */
    public static boolean enabled = true;

    /**
     * Composes an entry for logging, using {@link #LOG_TAG} when no tag is given.
     *
     * @param tag the tag to use, null to use the default {@link #LOG_TAG}
     * @param message The message to be displayed
     * @return the entry holding the tag and the message
     */
    public static LogEntry createEntry(final String tag, final String message) {

        // Only null falls back to LOG_TAG. An empty tag is passed through unchanged.
        String composedTag = tag == null ? LOG_TAG : tag;
        return new LogEntry(composedTag, message);
    }
    
    /**
     * Logs an informational string
     *
     * @param msg The message string
     */
    public static void info(final String msg) {
        // Passing null selects the default "Moestar" tag.
        info(null, msg);
    }

    /**
     * Logs an informational string
     *
     * @param tag The tag to use for logging, null to use the default {@link #LOG_TAG}
     * @param msg The message string
     */
    public static void info(final String tag, final String msg) {
        // enabled is read at every call, so setting it to false silences info, error and debug
        // together from then on.
        if (enabled) {
            LogEntry entry = createEntry(tag, msg);
            Log.i(entry.tag, entry.message);
        }
    }

    /**
     * Logs a string as an error
     *
     * @param msg The message string
     */
    public static void error(final String msg) {
        // Passing null selects the default "Moestar" tag.
        error(null, msg);
    }

    /**
     * Logs a string as an error
     *
     * @param tag The tag to use for logging, null to use the default {@link #LOG_TAG}
     * @param msg The message string
     */
    public static void error(final String tag, final String msg) {
        if (enabled) {
            LogEntry entry = createEntry(tag, msg);
            Log.e(entry.tag, entry.message);
        }
    }

    /**
     * Logs a debug string
     *
     * @param msg The message string
     */
    public static void debug(final String msg) {
        // Passing null selects the default "Moestar" tag.
        debug(null, msg);
    }

    /**
     * Logs a debug string
     *
     * @param tag The tag to use for logging, null to use the default {@link #LOG_TAG}
     * @param msg The message string
     */
    public static void debug(final String tag, final String msg) {
        if (enabled) {
            LogEntry entry = createEntry(tag, msg);
            Log.d(entry.tag, entry.message);
        }
    }
}
