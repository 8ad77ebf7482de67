/*
 * Pairs a letter string with a list of FunsUserInfoBean entries and takes its own copy of that
 * list at construction.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.ArrayList;
import java.util.List;

public class FunsLetter {
    private List<FunsUserInfoBean> beans;

    private String letter;

    /**
     * Copies the entries into a new ArrayList, so later changes to infoBeanList do not reach this
     * object; passing null makes addAll throw a NullPointerException.
     */
    public FunsLetter(String letter, List<FunsUserInfoBean> infoBeanList) {
        beans = new ArrayList<>();
        beans.clear();
        this.letter = letter;
        beans.addAll(infoBeanList);
    }

    public List<FunsUserInfoBean> getBeans() {
        return beans;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * Unlike the constructor, setBeans keeps the given list itself, not a copy.
     */
    public void setBeans(List<FunsUserInfoBean> beans) {
        this.beans = beans;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
