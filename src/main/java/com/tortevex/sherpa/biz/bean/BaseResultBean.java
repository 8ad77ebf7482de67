package com.tortevex.sherpa.biz.bean;

/**
 * Reply of the API calls that carry no data: only the envelope in BaseEntity counts.
 */
public class BaseResultBean {

    public static class ResultBean {
    }
}
