package com.tortevex.sherpa.biz.bean;

public class GetShareImg {

    public static class ResultBean {
    }
}
