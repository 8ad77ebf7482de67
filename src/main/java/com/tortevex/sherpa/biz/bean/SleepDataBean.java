/*
 * Holds one sleep record of time strings, ids, an int duration and an int status, with a copy
 * method that overwrites this record with another's values. Strings start empty and the ints start
 * at 0.
 */
package com.tortevex.sherpa.biz.bean;

public class SleepDataBean {

    private String endTime = "";
    private String startTime = "";
    private String createDate = "";
    private String id = "";
    /**
     * Nothing checks keepSecond against startTime and endTime; both copy and setKeepSecond store
     * it as given.
     */
    private int keepSecond = 0;
    private String petId = "";
    private String termId = "";
    private int sleepStatus = 0;

    /**
     * Copies all eight fields from the argument into this instance and returns true. On null it
     * changes nothing and returns false. The Strings are shared by reference, but String is
     * immutable, so later changes to the source cannot reach this copy through them.
     */
    public boolean copy(SleepDataBean sleepDataBean)
    {
        if(sleepDataBean == null)
            return false;

        endTime = sleepDataBean.getEndTime();
        startTime = sleepDataBean.getStartTime();
        createDate = sleepDataBean.getCreateDate();
        id = sleepDataBean.getId();
        keepSecond = sleepDataBean.getKeepSecond();
        petId = sleepDataBean.getPetId();
        termId = sleepDataBean.getTermId();
        sleepStatus = sleepDataBean.getSleepStatus();
        return true;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getKeepSecond() {
        return keepSecond;
    }

    public String getPetId() {
        return petId;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTermId() {
        return termId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeepSecond(int keepSecond) {
        this.keepSecond = keepSecond;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }
}
