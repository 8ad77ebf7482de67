/*
 * Forwards messages to Logger: log and print at info level, debug at debug level.
 */
package com.tortevex.sherpa.util;

/**
 * Short names for Logger.
 */
public class LogUtils {

    public static void log(String msg) {
        Logger.info(msg);
    }

    public static void debug(String msg) {
        Logger.debug(msg);
    }

    public static void print(String msg) {
        Logger.info(msg);
    }
}
