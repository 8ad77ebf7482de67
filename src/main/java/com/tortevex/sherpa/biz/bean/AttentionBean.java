/*
 * Holds one integer, followNums, read from a reply's result.
 */
package com.tortevex.sherpa.biz.bean;

public class AttentionBean {

    public static class ResultBean {

        private int followNums;

        public int getFollowNums() {
            return followNums;
        }
    }
}
