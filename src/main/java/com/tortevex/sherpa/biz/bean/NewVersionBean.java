/*
 * Describes a version with its time, download URL and description, all as text. version is stored
 * by the constructor but has no getter, so it cannot be read back through this class.
 */
package com.tortevex.sherpa.biz.bean;

public class NewVersionBean {

    private String time;
    private String version;
    private String downloadUrl;
    private String versionDesc;

    public NewVersionBean() {
    }

    public NewVersionBean(String time, String version, String downloadUrl, String versionDesc) {
        this.time = time;
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.versionDesc = versionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTime() {
        return time;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
