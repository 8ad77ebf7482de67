package com.tortevex.sherpa.biz.bean;

/**
 * Reply of pet/qryPetFindApi: the page of a published lost-pet notice.
 */
public class GetShareImg {

    public static class ResultBean {
        private String findUrl;

        public String getFindUrl() {
            return findUrl;
        }
    }
}
