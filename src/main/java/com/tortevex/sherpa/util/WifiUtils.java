/*
 * Thin wrapper over the system WifiManager for reading the state, turning Wi-Fi on, starting scans
 * and reading scan results.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtils {
    private WifiManager wifiManager;

    public WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public int getWifiState() {
        return wifiManager.getWifiState();
    }

    public void enableWifi() {
        // Asks to enable Wi-Fi only when it is off.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public void startScan() {
        wifiManager.startScan();
    }

    public void getConnectionInfo() {
        // The returned connection info is discarded, so this call gives the caller nothing.
        wifiManager.getConnectionInfo();
    }

    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

}
