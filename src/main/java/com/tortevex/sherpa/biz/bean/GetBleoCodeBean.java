/*
 * Holds one string, activeKey, read from a reply's result.
 */
package com.tortevex.sherpa.biz.bean;

public class GetBleoCodeBean {

    public static class ResultBean {

        private String activeKey;

        public String getActiveKey() {
            return activeKey;
        }
    }
}
