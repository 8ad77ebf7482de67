/*
 * Holds a reply's list of authorization entries, each with a user name, head image, id and two
 * string flags. Only friendsSub and termControll have setters, so a screen can change those two
 * flags in place after parsing.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class AccreditBean {

    public static class ResultBean {

        private List<AuthListBean> authList;

        /**
         * Null unless the parser filled it; no empty list is created here.
         */
        public List<AuthListBean> getAuthList() {
            return authList;
        }

        public static class AuthListBean {

            private String friendsSub;
            private String headImgUrl;
            private String id;
            private String termControll;
            private String userName;

            public String getFriendsSub() {
                return friendsSub;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getTermControll() {
                return termControll;
            }

            public String getUserName() {
                return userName;
            }

            public void setFriendsSub(String friendsSub) {
                this.friendsSub = friendsSub;
            }

            public void setTermControll(String termControll) {
                this.termControll = termControll;
            }
        }
    }
}
