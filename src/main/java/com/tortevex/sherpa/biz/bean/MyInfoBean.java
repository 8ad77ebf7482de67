/*
 * Holds a user's profile as a set of text values in ResultBean, which can only be read through
 * getters. No setter or constructor assigns the fields, so each stays null until something sets it
 * by reflection, as a JSON parser does.
 */
package com.tortevex.sherpa.biz.bean;

public class MyInfoBean {

    /**
     * The outer class has no members of its own and only gives ResultBean a namespace, so callers
     * write MyInfoBean.ResultBean.
     */
    public static class ResultBean {

        private String birthday;
        private String email;
        private String headImgUrl;
        private String introduction;
        private String nickName;
        private String phone;
        private String wb;
        private String wx;
        private String locationShare;
        private String comment;

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getWb() {
            return wb;
        }

        public String getWx() {
            return wx;
        }

        public String getLocationShare() {
            return locationShare;
        }

        public String getComment() {
            return comment;
        }
    }
}
