/*
 * Holds a record of eight string fields, among them md5, size and url, with plain getters and
 * setters that store and return values unchanged.
 */
package com.tortevex.sherpa.biz.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances, and subclasses such as FotaBean.ResultBean, go through
 * Java object serialization; every field is a String, which is itself serializable.
 */
public class Fota implements Serializable {
    /**
     * These fields have no initializer, unlike most beans nearby, so each reads null until set;
     * they are package-private, so same-package code can reach them directly.
     */
    String bluetoothMac;
    String isUser;
    String md5;
    String model;
    /**
     * size and upTime are strings, so no number or date parsing happens here.
     */
    String size;
    String upTime;
    String url;
    String version;

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public String getIsUser() {
        return isUser;
    }

    public String getMd5() {
        return md5;
    }

    public String getModel() {
        return model;
    }

    public String getSize() {
        return size;
    }

    public String getUpTime() {
        return upTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public void setIsUser(String isUser) {
        this.isUser = isUser;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
