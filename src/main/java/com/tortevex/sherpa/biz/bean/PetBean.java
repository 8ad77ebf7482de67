/*
 * Holds one pet's profile as twelve fields, each with a plain getter and setter and no checks, so
 * any value that is set, null included, comes back unchanged.
 */
package com.tortevex.sherpa.biz.bean;

/**
 * HomeFragment caches the home reply with fastjson and reads it back, so every property has a setter.
 */
public class PetBean {

    /**
     * activeFraction, activeGrade and upActiveFraction are ints that read 0 when never set.
     * Nothing here computes one of them from another, so each must be set on its own.
     */
    private int activeFraction;
    private int activeGrade;
    /**
     * age is text, not a number, so any arithmetic on it needs a parse, and that parse must handle
     * null.
     */
    private String age;
    private String gender;
    private String headImgUrl;
    private String id;
    /**
     * isShare is a string rather than a boolean, so tests on it compare text and see null when it
     * was never set.
     */
    private String isShare;
    private String motto;
    private String name;
    private String nowLabel;
    private int upActiveFraction;
    private String userId;

    public int getActiveFraction() {
        return activeFraction;
    }

    public int getActiveGrade() {
        return activeGrade;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsShare() {
        return isShare;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    public String getNowLabel() {
        return nowLabel;
    }

    public int getUpActiveFraction() {
        return upActiveFraction;
    }

    public String getUserId() {
        return userId;
    }

    public void setActiveFraction(int activeFraction) {
        this.activeFraction = activeFraction;
    }

    public void setActiveGrade(int activeGrade) {
        this.activeGrade = activeGrade;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowLabel(String nowLabel) {
        this.nowLabel = nowLabel;
    }

    public void setUpActiveFraction(int upActiveFraction) {
        this.upActiveFraction = upActiveFraction;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
