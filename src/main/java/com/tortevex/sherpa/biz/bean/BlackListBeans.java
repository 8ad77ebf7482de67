package com.tortevex.sherpa.biz.bean;

import java.util.List;

/**
 * Holds a reply's blacklist as entries with an id and a nickname, both read-only.
 */
public class BlackListBeans {

    public static class ResultBean {

        private List<BlackListBean> blackList;

        /**
         * Null unless the parser set it.
         */
        public List<BlackListBean> getBlackList() {
            return blackList;
        }

        public static class BlackListBean {

            private String id;
            private String nickname;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
