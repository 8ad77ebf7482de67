/*
 * Captures one scan entry in a single constructor call and exposes it through getters; frequency
 * is stored but has no getter.
 */
package com.tortevex.sherpa.biz.bean;

/**
 * One scanned Wi-Fi network, with the name and MAC of the Wi-Fi the device is on.
 */
public class ScanResultBean {

    private String ssid;
    private int level;
    private String frequency;
    private String bssid;
    private String capabilities;
    private String facilityWifiName;
    private String wifiMac;

    /**
     * The constructor takes seven arguments, six of them strings, in the order ssid, level,
     * frequency, bssid, capabilities, facilityWifiName, wifiMac; swapping two strings still
     * compiles and stores the wrong value.
     */
    public ScanResultBean(String ssid, int level, String frequency, String bssid, String capabilities, String facilityWifiName, String wifiMac) {
        this.ssid = ssid;
        this.level = level;
        this.frequency = frequency;
        this.bssid = bssid;
        this.capabilities = capabilities;
        this.facilityWifiName = facilityWifiName;
        this.wifiMac = wifiMac;
    }

    public String getBSSID() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public String getFacilityWifiName() {
        return facilityWifiName;
    }

    public int getLevel() {
        return level;
    }

    public String getSSID() {
        return ssid;
    }

    public String getWifiMac() {
        return wifiMac;
    }
}
