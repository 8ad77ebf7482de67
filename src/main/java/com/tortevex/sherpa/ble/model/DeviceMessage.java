/*
 * Serializable carrier for device data and command payloads exchanged with BleService as
 * Message.obj. Most setters return this, so a request can be built in one chain, as in new
 * DeviceMessage(mac).setMode(m).setColor(c). setLight, setStep and setStepList return void and so
 * end a chain. Every constructor starts with an empty step list.
 */
package com.tortevex.sherpa.ble.model;

import com.tortevex.sherpa.biz.bean.StepDataBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceMessage implements Serializable {
    private String version;
    private String mac;
    private boolean torch;
    private boolean light;
    private boolean charge;
    private int power;
    private int mode;
    private int color;
    private int freq;
    private int step;//当前步数


    /**
     * Not null after construction, but setStepList can replace it with any list, null included.
     */
    private List<StepDataBean> stepList ;

    /**
     * Raw bytes, stored as given by setData and not carried over by the copy constructor.
     */
    private byte[] data;
    private String message;
    /**
     * year through second hold a date and time as separate ints. They start at 0 and are not
     * carried over by the copy constructor.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;

    public int getColor() {
        return color;
    }

    public DeviceMessage() {
        stepList = new ArrayList<>();
    }

    public byte[] getData() {
        return data;
    }

    public int getDay() {
        return day;
    }

    public int getFreq() {
        return freq;
    }

    public int getHour() {
        return hour;
    }

    /**
     * Returns the stored address upper-cased, so "aa:bb" comes back as "AA:BB". Null stays null,
     * and the field itself keeps its original case.
     */
    public String getMac() {
        if (mac != null) {
            return mac.toUpperCase();
        }
        return mac;
    }

    public String getMessage() {
        return message;
    }

    public int getMinute() {
        return minute;
    }

    public int getMode() {
        return mode;
    }

    public int getMonth() {
        return month;
    }

    public int getPower() {
        return power;
    }

    public int getSecond() {
        return second;
    }

    public int getStep() {
        return step;
    }

    public List<StepDataBean> getStepList() {
        return stepList;
    }

    public String getVersion() {
        return version;
    }

    public int getYear() {
        return year;
    }

    public boolean isCharge() {
        return charge;
    }

    public boolean isLight() {
        return light;
    }

    public boolean isTorch() {
        return torch;
    }

    public DeviceMessage setCharge(boolean charge) {
        this.charge = charge;
        return this;
    }

    public DeviceMessage setColor(int color) {
        this.color = color;
        return this;
    }

    public DeviceMessage setData(byte[] data) {
        this.data = data;
        return this;
    }

    public DeviceMessage setDay(int day) {
        this.day = day;
        return this;
    }

    public DeviceMessage setFreq(int freq) {
        this.freq = freq;
        return this;
    }

    public DeviceMessage setHour(int hour) {
        this.hour = hour;
        return this;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public DeviceMessage setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public DeviceMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public DeviceMessage setMinute(int minute) {
        this.minute = minute;
        return this;
    }

    /**
     * Also derives light from the mode: setMode(3) sets light to true and setMode(0) sets it to
     * false. A later setLight call can override that.
     */
    public DeviceMessage setMode(int mode) {
        this.mode = mode;
        this.light = mode != 0;
        return this;
    }

    public DeviceMessage setMonth(int month) {
        this.month = month;
        return this;
    }

    public DeviceMessage setPower(int power) {
        this.power = power;
        return this;
    }

    public DeviceMessage setSecond(int second) {
        this.second = second;
        return this;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepList(List<StepDataBean> stepList) {
        this.stepList = stepList;
    }

    public DeviceMessage setTorch(boolean torch) {
        this.torch = torch;
        return this;
    }

    public DeviceMessage setVersion(String version) {
        this.version = version;
        return this;
    }

    public DeviceMessage setYear(int year) {
        this.year = year;
        return this;
    }

    public DeviceMessage(String mac) {
        this.mac = mac;
        stepList = new ArrayList<>();
    }

    /**
     * Copies mac as stored (without the upper-casing of getMac), the torch, light and charge
     * flags, power, mode, color, freq and version. data, message, step and the date fields stay at
     * their defaults, and stepList starts as a new empty list.
     */
    public DeviceMessage(DeviceMessage o) {
        this.mac = o.mac;
        this.torch = o.torch;
        this.light = o.light;
        this.charge = o.charge;
        this.power = o.power;
        this.mode = o.mode;
        this.color = o.color;
        this.freq = o.freq;
        this.version = o.version;
        stepList = new ArrayList<>();
    }
}
