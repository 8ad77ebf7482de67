/*
 * Holds a pet's name and head image URL as text, with getters only and no setters.
 */
package com.tortevex.sherpa.biz.bean;

public class TermImgBean {

    public static class ResultBean {

        private String petHeadFileUrl;
        private String petName;

        public String getPetHeadFileUrl() {
            return petHeadFileUrl;
        }

        public String getPetName() {
            return petName;
        }
    }
}
