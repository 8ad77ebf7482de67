/*
 * Pairs a letter with a list of LetterDataBean entries. The constructor and the setter keep the
 * given list itself rather than a copy, so later changes by the caller show through
 * getPetListBeans.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class LetterBean {
    private String letter = "";
    private List<LetterDataBean> petListBeans;

    public LetterBean(String letter, List<LetterDataBean> petListBeans) {
        this.letter = letter;
        this.petListBeans = petListBeans;
    }

    public String getLetter() {
        return letter;
    }

    public List<LetterDataBean> getPetListBeans() {
        return petListBeans;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setPetListBeans(List<LetterDataBean> petListBeans) {
        this.petListBeans = petListBeans;
    }
}
