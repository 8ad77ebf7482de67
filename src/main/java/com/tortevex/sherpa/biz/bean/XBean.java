package com.tortevex.sherpa.biz.bean;

/**
 * One chart point: a time and its value.
 */
public class XBean {

    private String time;
    private int value;

    public XBean(String time, int value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }
}
