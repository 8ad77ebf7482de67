/*
 * Holds the profile reply: a help URL, the user's pets and the user's info. Pet entries carry
 * three activity figures as ints, which stay 0 when the reply leaves them out. The user info adds
 * follow and collection counts and an introduction. Only PetListBean implements Serializable, so
 * pet entries are the only part of this reply that can go into an intent or bundle as they are.
 */
package com.tortevex.sherpa.biz.bean;

import java.io.Serializable;
import java.util.List;

public class MyBean {

    public static class ResultBean {

        private String helpUrl;
        /**
         * Null unless the parser filled it.
         */
        private List<PetListBean> petList;
        private UserInfoBean userInfo;

        public String getHelpUrl() {
            return helpUrl;
        }

        public List<PetListBean> getPetList() {
            return petList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * Serializable: MyFragment hands the pet list on as an intent extra.
         */
        public static class PetListBean implements Serializable {

            /**
             * Three activity numbers kept side by side; nothing in this class derives one from
             * another.
             */
            private int activeFraction;
            private int activeGrade;
            private String headImgUrl;
            private String id;
            private String name;
            private int upActiveFraction;
            private String userId;

            public int getActiveFraction() {
                return activeFraction;
            }

            public int getActiveGrade() {
                return activeGrade;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getUpActiveFraction() {
                return upActiveFraction;
            }

            public String getUserId() {
                return userId;
            }
        }

        /**
         * Not Serializable, unlike PetListBean, so it cannot be put into an intent extra as it
         * stands.
         */
        public static class UserInfoBean {

            private int collectionNums;
            private int followNums;
            private String headImgUrl;
            private String id;
            private String introduction;
            private String nickName;

            public int getCollectionNums() {
                return collectionNums;
            }

            public int getFollowNums() {
                return followNums;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
