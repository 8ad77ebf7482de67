/*
 * Empty result type with no fields to read.
 */
package com.tortevex.sherpa.biz.bean;

public class CheckShare {

    public static class ResultBean {
    }
}
