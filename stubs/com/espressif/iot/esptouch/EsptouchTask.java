// Stand-in for ESP-Touch's EsptouchTask: no radio here, so the device that takes the Wi-Fi settings
// is the one a test or a setting provides (setDevice, or the system property esptouch.device=<ip>);
// with none, provisioning fails. The SSID, BSSID and password it was given are kept for a test to read.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class EsptouchTask implements IEsptouchTask {
    private static volatile InetAddress device;
    private static volatile byte[] lastSsid, lastBssid, lastPassword;

    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        lastSsid = apSsid;
        lastBssid = apBssid;
        lastPassword = apPassword;
    }

    /** The device that answers the next provisioning runs; null for none (then esptouch.device is read). */
    public static void setDevice(InetAddress address) {
        device = address;
    }

    public static String lastSsid() {
        return lastSsid == null ? null : new String(lastSsid, StandardCharsets.UTF_8);
    }

    public static String lastPassword() {
        return lastPassword == null ? null : new String(lastPassword, StandardCharsets.UTF_8);
    }

    public static byte[] lastBssid() {
        return lastBssid;
    }

    /** Broadcast or multicast makes no difference without a radio. */
    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        InetAddress address = device;
        String property = System.getProperty("esptouch.device");
        if (address == null && property != null && !property.isEmpty()) {
            try {
                address = InetAddress.getByName(property);
            } catch (UnknownHostException e) {
                address = null;
            }
        }
        return Collections.singletonList(new Result(!interrupted && address != null, interrupted, address));
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc, cancelled;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.address = suc ? address : null;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
