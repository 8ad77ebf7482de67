/*
 * Holds one string, isReg, read from a reply's result.
 */
package com.tortevex.sherpa.biz.bean;

public class IsRegBean {

    public static class ResultBean {

        private String isReg;

        public String getIsReg() {
            return isReg;
        }
    }
}
