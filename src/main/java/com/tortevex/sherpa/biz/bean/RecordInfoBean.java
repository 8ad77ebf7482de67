/*
 * Builds a record in a single constructor call and offers no way to read or change it afterwards.
 * All seven arguments are strings, taken in the order recordId, petName, termId, petId,
 * petHeadImg, status, createDate, so swapping two of them still compiles and stores the wrong
 * value.
 */
package com.tortevex.sherpa.biz.bean;

/**
 * A new voice record as stored under PreferenceUtils.tapeBeanKey (Gson writes the fields).
 */
public class RecordInfoBean {

    private String recordId;
    private String petName;
    private String termId;
    private String petId;
    private String petHeadImg;
    private String status;
    private String createDate;

    public RecordInfoBean(String recordId, String petName, String termId, String petId, String petHeadImg, String status, String createDate) {
        this.recordId = recordId;
        this.petName = petName;
        this.termId = termId;
        this.petId = petId;
        this.petHeadImg = petHeadImg;
        this.status = status;
        this.createDate = createDate;
    }
}
