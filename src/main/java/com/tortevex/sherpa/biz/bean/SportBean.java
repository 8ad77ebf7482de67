/*
 * Holds one sport summary of four int totals and a time string, with a copy method that overwrites
 * this summary from another one.
 */
package com.tortevex.sherpa.biz.bean;

public class SportBean {


    private int calorieTotal = 0;
    private int sleepTimes = 0;
    private int sportTimes = 0;
    private int calorieLevel = 0;
    /**
     * Unlike the int fields, time has no default, so getTime returns null until setTime or copy
     * stores a value.
     */
    private String time;

    /**
     * Copies all five fields and returns true. A null argument leaves this summary unchanged and
     * returns false.
     */
    public boolean copy(SportBean sportBean)
    {
        if(sportBean == null)
            return false;

        calorieTotal = sportBean.getCalorieTotal();
        sleepTimes = sportBean.getSleepTimes();
        sportTimes = sportBean.getSportTimes();
        calorieLevel = sportBean.getCalorieLevel();
        time = sportBean.getTime();
        return true;
    }

    public int getCalorieLevel() {
        return calorieLevel;
    }

    public int getCalorieTotal() {
        return calorieTotal;
    }

    public int getSleepTimes() {
        return sleepTimes;
    }

    public int getSportTimes() {
        return sportTimes;
    }

    public String getTime() {
        return time;
    }

    public void setCalorieLevel(int calorieLevel) {
        this.calorieLevel = calorieLevel;
    }

    public void setCalorieTotal(int calorieTotal) {
        this.calorieTotal = calorieTotal;
    }

    public void setSleepTimes(int sleepTimes) {
        this.sleepTimes = sleepTimes;
    }

    public void setSportTimes(int sportTimes) {
        this.sportTimes = sportTimes;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
