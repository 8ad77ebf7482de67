package com.tortevex.sherpa.util;

public class ValueHelper {

    /**
     * Logs the value it is given.
     */
    public void handle(int value) {
        Logger.info("value=" + value);
    }
}
