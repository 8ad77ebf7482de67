/*
 * Holds a login reply: a new-registration flag and the user's profile, which includes the juid and
 * token. Its result type is named Results, not ResultBean like the other beans.
 */
package com.tortevex.sherpa.biz.bean;

public class LoginBean {

    public static class Results {

        /**
         * A string flag; nothing here turns it into a boolean.
         */
        private String isNewReg;
        private UserInfoBean userInfo;

        public String getIsNewReg() {
            return isNewReg;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            private String account;
            private String headImgUrl;
            private String id;
            private String juid;
            private String nickName;
            private String phone;
            /**
             * This bean only carries the token and juid; storing them for later requests is up to
             * the caller.
             */
            private String token;

            public String getAccount() {
                return account;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getJuid() {
                return juid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhone() {
                return phone;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
