/*
 * Holds one string, isReged, from a reply's result; its value is not checked here.
 */
package com.tortevex.sherpa.biz.bean;

public class GetAuthCodeBean {

    public static class ResultBean {

        private String isReged;

        public String getIsReged() {
            return isReged;
        }
    }
}
