/*
 * Empty result type: no field of the reply's data is read.
 */
package com.tortevex.sherpa.biz.bean;

public class AuthCodeBean {

    public static class ResultBean {
    }
}
