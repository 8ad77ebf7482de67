package com.tortevex.sherpa.biz.bean;

import java.util.Objects;

/**
 * One health-care task notice from a NOTIFY_MGJ push, kept by MgjBeanStore. Two notices are equal
 * when they are for the same task, so a new push for a task replaces the stored one.
 */
public class MgjBean {

    private String time;
    private String content;
    private String taskId;
    private String type;
    private String typeName;
    private String noticeType;
    private String notifyId;
    private String petId;

    public MgjBean() {
    }

    public MgjBean(String time, String content, String taskId, String type, String typeName, String noticeType, String notifyId, String petId) {
        this.time = time;
        this.content = content;
        this.taskId = taskId;
        this.type = type;
        this.typeName = typeName;
        this.noticeType = noticeType;
        this.notifyId = notifyId;
        this.petId = petId;
    }

    public String getContent() {
        return content;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getPetId() {
        return petId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTime() {
        return time;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MgjBean && Objects.equals(taskId, ((MgjBean) o).taskId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(taskId);
    }
}
