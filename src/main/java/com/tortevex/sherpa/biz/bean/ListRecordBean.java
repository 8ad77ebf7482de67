/*
 * Holds one recording entry: its creation date, pet head image, duration and URL, all as strings.
 */
package com.tortevex.sherpa.biz.bean;

public class ListRecordBean {

    public static class ResultBean {

        private String createDate;
        private String petHeadImg;
        /**
         * The duration is a string, so it must be parsed before any arithmetic.
         */
        private String recordDuration;
        private String recordUrl;

        public String getCreateDate() {
            return createDate;
        }

        public String getPetHeadImg() {
            return petHeadImg;
        }

        public String getRecordDuration() {
            return recordDuration;
        }

        public String getRecordUrl() {
            return recordUrl;
        }
    }
}
