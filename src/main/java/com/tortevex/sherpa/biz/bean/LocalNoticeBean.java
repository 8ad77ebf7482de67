/*
 * A Serializable record of one notice: task id, pet picture URL, status, label, icon, pet id,
 * timing fields and user id. Identity rests on three fields only, since equals and hashCode both
 * use taskId, qztiming and time. Two beans that differ only in label or status therefore count as
 * the same in a HashSet or as map keys.
 */
package com.tortevex.sherpa.biz.bean;

import java.io.Serializable;

public class LocalNoticeBean implements Serializable {

    private String taskId = "";
    private String petHeadFileUrl = "";
    private String status = "";
    private String label = "";
    private String labelId = "";
    private String icon = "";
    private String petId = "";
    private String beforeType = "";
    private String qztiming = "";

    private String userId = "";

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Declared below its accessors but initialised to "" like the others, which equals relies on.
     */
    private String time = "";
    /**
     * Leaves every field at its "" default, so equals never meets a null field on a bean built
     * this way.
     */
    public LocalNoticeBean() {
    }

    @Override
    public boolean equals(Object obj) {
        // Calls equals on this bean's own fields, so taskId, qztiming and time must be non-null
        // here, and setters or the full constructor can put null in. Any other type, and null,
        // falls through to identity comparison, which is false because the types differ.
        if (obj instanceof LocalNoticeBean) {
            LocalNoticeBean localNoticeBean = (LocalNoticeBean) obj;
            return taskId.equals(localNoticeBean.getTaskId()) && qztiming.equals(localNoticeBean.getQztiming()) && time.equals(localNoticeBean.getTime());
        } else {
            return super.equals(obj);
        }
    }

    public String getBeforeType() {
        return beforeType;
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

    public String getPetHeadFileUrl() {
        return petHeadFileUrl;
    }

    public String getPetId() {
        return petId;
    }

    public String getQztiming() {
        return qztiming;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0. For taskId "a", qztiming "b" and time "c" the steps are 97,
        // then 31*97+98=3105, then 31*3105+99=96354.
        int result = taskId != null ? taskId.hashCode() : 0;
        result = 31 * result + (qztiming != null ? qztiming.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        return result;
    }

    public void setBeforeType(String beforeType) {
        this.beforeType = beforeType;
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

    public void setPetHeadFileUrl(String petHeadFileUrl) {
        this.petHeadFileUrl = petHeadFileUrl;
    }

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setQztiming(String qztiming) {
        this.qztiming = qztiming;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists every field, not only the three that equals uses.
        return "LocalNoticeBean{" +
                "taskId='" + taskId + '\'' +
                ", petHeadFileUrl='" + petHeadFileUrl + '\'' +
                ", status='" + status + '\'' +
                ", label='" + label + '\'' +
                ", labelId='" + labelId + '\'' +
                ", icon='" + icon + '\'' +
                ", petId='" + petId + '\'' +
                ", beforeType='" + beforeType + '\'' +
                ", qztiming='" + qztiming + '\'' +
                ", userId='" + userId + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    /**
     * Parameters follow field declaration order, and values are stored unchecked, including null.
     */
    public LocalNoticeBean(String taskId, String petHeadFileUrl, String status, String label, String labelId, String icon, String petId, String beforeType, String qztiming, String userId, String time) {
        this.taskId = taskId;
        this.petHeadFileUrl = petHeadFileUrl;
        this.status = status;
        this.label = label;
        this.labelId = labelId;
        this.icon = icon;
        this.petId = petId;
        this.beforeType = beforeType;
        this.qztiming = qztiming;
        this.userId = userId;
        this.time = time;
    }
}
