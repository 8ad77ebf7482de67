/*
 * Holds one voice record entry as seven strings: ids, a pet's name and head image, a status and a
 * creation date. The fields match RecordInfoBean's by name and type, but this ResultBean has only
 * getters, so copying from one to the other has to go field by field.
 */
package com.tortevex.sherpa.biz.bean;

public class RecordBean {

    public static class ResultBean {

        private String createDate;
        private String petHeadImg;
        private String petId;
        private String petName;
        private String recordId;
        private String status;
        private String termId;

        public String getCreateDate() {
            return createDate;
        }

        public String getPetHeadImg() {
            return petHeadImg;
        }

        public String getPetId() {
            return petId;
        }

        public String getPetName() {
            return petName;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getStatus() {
            return status;
        }

        public String getTermId() {
            return termId;
        }
    }
}
