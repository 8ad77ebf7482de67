/*
 * Holds one task entry of sixteen strings and one int, all set at once by a single constructor and
 * then readable or replaceable one field at a time. No field has a default, so a null passed to
 * the constructor comes back unchanged from the matching getter. There is no no-argument
 * constructor.
 */
package com.tortevex.sherpa.biz.bean;

public class TaskListBean {

    private String beforeType;
    /**
     * The only numeric field; every other field is a String.
     */
    private int cycleNums;
    private String cycleUnit;
    private String icon;
    private String label;
    private String labelId;
    private String petHeadFileId;
    private String petHeadFileUrl;
    private String petId;
    private String petName;
    /**
     * qztiming and timing are separate strings; no code here relates them or checks their format.
     */
    private String qztiming;
    private String remark;
    /**
     * taskId gets no uniqueness or format check here. Because equals and hashCode are not
     * overridden, two beans with the same taskId are still different objects to collections.
     */
    private String taskId;
    private String timing;
    private String type;
    private String userId;
    private String status;

    /**
     * Parameters follow the field declaration order one to one. Because all of them except
     * cycleNums are Strings, swapping two of them still compiles and silently stores each value in
     * the wrong field.
     */
    public TaskListBean(String beforeType, int cycleNums, String cycleUnit, String icon, String label, String labelId, String petHeadFileId, String petHeadFileUrl, String petId, String petName, String qztiming, String remark, String taskId, String timing, String type, String userId, String status) {
        this.beforeType = beforeType;
        this.cycleNums = cycleNums;
        this.cycleUnit = cycleUnit;
        this.icon = icon;
        this.label = label;
        this.labelId = labelId;
        this.petHeadFileId = petHeadFileId;
        this.petHeadFileUrl = petHeadFileUrl;
        this.petId = petId;
        this.petName = petName;
        this.qztiming = qztiming;
        this.remark = remark;
        this.taskId = taskId;
        this.timing = timing;
        this.type = type;
        this.userId = userId;
        this.status = status;
    }

    public String getBeforeType() {
        return beforeType;
    }

    public int getCycleNums() {
        return cycleNums;
    }

    public String getCycleUnit() {
        return cycleUnit;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelId() {
        return labelId;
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

    public String getQztiming() {
        return qztiming;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTiming() {
        return timing;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter replaces one field without checking for null or empty values, so it can
     * overwrite anything the constructor stored.
     */
    public void setBeforeType(String beforeType) {
        this.beforeType = beforeType;
    }

    public void setCycleNums(int cycleNums) {
        this.cycleNums = cycleNums;
    }

    public void setCycleUnit(String cycleUnit) {
        this.cycleUnit = cycleUnit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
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

    public void setQztiming(String qztiming) {
        this.qztiming = qztiming;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
