// Stand-in for ESP-Touch's TouchNetUtil: a BSSID "aa:bb:cc:dd:ee:ff" as its six bytes.
package com.espressif.iot.esptouch.util;

public class TouchNetUtil {
    public static byte[] parseBssid2bytes(String bssid) {
        String[] parts = bssid.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        return bytes;
    }
}
