/*
 * Holds a like reply: the total number of likes, the number of users who liked, and a list of
 * those users with id, name and head image.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class FavourPetBean {

    public static class ResultBean {

        /**
         * thumbsupNums and thumbsupUsers are separate ints; nothing here checks either against the
         * size of the user list.
         */
        private int thumbsupNums;
        private List<ThumbsupUserListBean> thumbsupUserList;
        private int thumbsupUsers;

        public int getThumbsupNums() {
            return thumbsupNums;
        }

        public List<ThumbsupUserListBean> getThumbsupUserList() {
            return thumbsupUserList;
        }

        public int getThumbsupUsers() {
            return thumbsupUsers;
        }

        public static class ThumbsupUserListBean {

            private String userHeadImgUrl;
            private String userId;
            private String userName;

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
