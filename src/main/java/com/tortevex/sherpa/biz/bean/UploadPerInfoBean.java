/*
 * Returns a head image URL, set only by reflection since no setter exists.
 */
package com.tortevex.sherpa.biz.bean;

public class UploadPerInfoBean {

    public static class ResultBean {

        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
