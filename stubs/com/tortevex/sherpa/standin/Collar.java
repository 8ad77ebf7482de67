// Stand-in for the collar ("Sherpa"): advertises over BLE, takes an activation key and its server's address, and registers with the server.
package com.tortevex.sherpa.standin;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Advertises as "Sherpa_IMEI" (or "Sherpa" without an IMEI). The phone writes command 0x01 followed by the activation key
 * and the collar's server address; the collar keeps the address, answers 0x01 0x03 when the server took the key (the server
 * then tells the phone by push) and 0x01 0x00 when it is already bound.
 */
public class Collar extends ChunkedPeripheral {

    public final String imei;
    /** The server address the phone wrote last. */
    public volatile String server;

    public Collar(String imei, String address) {
        super(imei == null ? "Sherpa" : "Sherpa_" + imei, address, "F000AA10-0451-4000-B000-000000000000", "F000AA11-0451-4000-B000-000000000000");
        this.imei = imei;
    }

    @Override
    protected void received(byte[] message) {
        if (message.length == 0 || message[0] != 0x01) return;
        String text = new String(message, 1, message.length - 1, UTF_8);
        int at = text.indexOf("http");
        server = at < 0 ? "" : text.substring(at);
        String key = at < 0 ? text : text.substring(0, at);
        if (DeviceApi.activate(key, "Sherpa", address, imei, () -> send(new byte[]{0x01, 0x03})) == null) send(new byte[]{0x01, 0x00});
    }
}
