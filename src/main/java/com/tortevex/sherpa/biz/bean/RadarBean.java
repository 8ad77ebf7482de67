/*
 * Holds one radar entry that links a pet (id, name, head image id and URL) with a terminal (id,
 * name, Bluetooth MAC). Each field starts as "" and is only stored and returned by its accessors,
 * with no format checks.
 */
package com.tortevex.sherpa.biz.bean;

public class RadarBean {
    private String petName="";
    /**
     * termId and termName describe the terminal, kept apart from the pet fields.
     */
    private String termId="";
    private String petId="";
    private String petHeadFileId="";
    /**
     * Held as plain text; nothing here checks or normalizes its format.
     */
    private String bluetoothMac="";
    private String termName="";
    private String petHeadFileUrl="";

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public String getPetHeadFileId() {
        return petHeadFileId;
    }

    public String getPetHeadFileUrl() {
        return petHeadFileUrl;
    }

    public String getPetId() {
        return petId;
    }

    public String getPetName() {
        return petName;
    }

    public String getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public void setPetHeadFileId(String petHeadFileId) {
        this.petHeadFileId = petHeadFileId;
    }

    public void setPetHeadFileUrl(String petHeadFileUrl) {
        this.petHeadFileUrl = petHeadFileUrl;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }
}
