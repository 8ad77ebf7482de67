package com.tortevex.sherpa.biz.bean;

public class FindPetBean {

    public static class ResultBean {
    }
}
