/*
 * Holds a reply's list of followed users, each with a letter string, a user id, a name and a head
 * image URL.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class FunsBean {

    public static class ResultBean {

        private List<FollowUserListBean> followUserList;

        public List<FollowUserListBean> getFollowUserList() {
            return followUserList;
        }

        public static class FollowUserListBean {

            /**
             * A string per user; nothing in this class sorts or groups the list by it.
             */
            private String letter;
            private String userHeadImgUrl;
            private String userId;
            private String userName;

            public String getLetter() {
                return letter;
            }

            public String getUserHeadImgUrl() {
                return userHeadImgUrl;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
