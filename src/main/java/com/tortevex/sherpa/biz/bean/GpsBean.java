/*
 * Mutable location record: latitude and longitude as strings, accuracy as an int, plus the device
 * id, time and upload type.
 */
package com.tortevex.sherpa.biz.bean;

public class GpsBean {

    private int accuracy;
    /**
     * The coordinates are strings, so callers must parse them, and a malformed value fails at that
     * point rather than here.
     */
    private String latitude;
    private String longitude;
    private String termId;
    private String time;
    private String uptype;

    public int getAccuracy() {
        return accuracy;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public String getUptype() {
        return uptype;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * termId has a setter but no getter, so no other class can read it back from this object.
     */
    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUptype(String uptype) {
        this.uptype = uptype;
    }
}
