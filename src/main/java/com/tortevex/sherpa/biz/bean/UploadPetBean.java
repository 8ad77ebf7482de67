/*
 * Holds a pet id and a pet head image value as text, with getters only.
 */
package com.tortevex.sherpa.biz.bean;

public class UploadPetBean {

    public static class ResultBean {

        private String petHeadImg;
        private String petId;

        public String getPetHeadImg() {
            return petHeadImg;
        }

        public String getPetId() {
            return petId;
        }
    }
}
