/*
 * Empty result type with no fields to read.
 */
package com.tortevex.sherpa.biz.bean;

public class ImageUrlBean {

    public static class ResultBean {
    }
}
