package com.tortevex.sherpa.biz.bean;

/**
 * Setters: HomeFragment caches the home reply (terms included) with fastjson and reads it back.
 */
public class WeightDataBean {

    private int weight;
    private String weightTime;

    public int getWeight() {
        return weight;
    }

    public String getWeightTime() {
        return weightTime;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeightTime(String weightTime) {
        this.weightTime = weightTime;
    }
}
