/*
 * Wraps one text label in ResultBean, readable only through its getter.
 */
package com.tortevex.sherpa.biz.bean;

public class TagBean {

    public static class ResultBean {

        private String label;

        public String getLabel() {
            return label;
        }
    }
}
