/*
 * Holds only a phone string from a reply's result.
 */
package com.tortevex.sherpa.biz.bean;

public class FirmUpdateBean {

    public static class ResultBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
