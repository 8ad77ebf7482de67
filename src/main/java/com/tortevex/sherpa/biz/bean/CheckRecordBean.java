/*
 * Holds only the status string from a record check reply.
 */
package com.tortevex.sherpa.biz.bean;

public class CheckRecordBean {

    public static class ResultBean {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
