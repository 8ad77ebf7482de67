// Stand-in for ESP-Touch's IEsptouchResult: whether a device took the Wi-Fi settings, and its address.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    boolean isCancelled();

    InetAddress getInetAddress();
}
