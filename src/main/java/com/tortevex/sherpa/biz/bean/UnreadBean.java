/*
 * ResultBean has no members, so an instance carries no data.
 */
package com.tortevex.sherpa.biz.bean;

public class UnreadBean {

    public static class ResultBean {
    }
}
