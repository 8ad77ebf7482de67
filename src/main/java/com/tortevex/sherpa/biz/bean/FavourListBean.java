/*
 * Holds a response envelope around a ResultBean that carries two lists of entries and two int
 * totals. ThumbsupHisListBean and ThumbsupListBean declare the same six fields but are separate
 * classes, so an element from one list cannot be added to the other without copying its fields
 * across. Every getter returns its field as stored and every setter overwrites it with no checks.
 * The lists and result are null until set, strings start empty and numbers start at zero.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class FavourListBean {
    private long req_time = 0L;
    private long res_time = 0L;
    private String flag = "";
    private String msg = "";
    /**
     * Null until setResult is called; read it with a null check first.
     */
    private ResultBean result;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public long getReq_time() {
        return req_time;
    }

    public long getRes_time() {
        return res_time;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReq_time(long req_time) {
        this.req_time = req_time;
    }

    public void setRes_time(long res_time) {
        this.res_time = res_time;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Both lists have no initial value, so getThumbsupHisList and getThumbsupList return null
         * until set, and a list that is set is kept by reference, not copied.
         */
        private List<ThumbsupHisListBean> thumbsupHisList;
        private List<ThumbsupListBean> thumbsupList;
        /**
         * thumbsupNums and thumbsupUsers have no initializer and so default to zero; they are not
         * counted from the list sizes, so the two can disagree.
         */
        private int thumbsupNums;
        private int thumbsupUsers;

        public List<ThumbsupHisListBean> getThumbsupHisList() {
            return thumbsupHisList;
        }

        public List<ThumbsupListBean> getThumbsupList() {
            return thumbsupList;
        }

        public int getThumbsupNums() {
            return thumbsupNums;
        }

        public int getThumbsupUsers() {
            return thumbsupUsers;
        }

        public void setThumbsupHisList(List<ThumbsupHisListBean> thumbsupHisList) {
            this.thumbsupHisList = thumbsupHisList;
        }

        public void setThumbsupList(List<ThumbsupListBean> thumbsupList) {
            this.thumbsupList = thumbsupList;
        }

        public void setThumbsupNums(int thumbsupNums) {
            this.thumbsupNums = thumbsupNums;
        }

        public void setThumbsupUsers(int thumbsupUsers) {
            this.thumbsupUsers = thumbsupUsers;
        }

        /**
         * Entry type for thumbsupHisList; its fields start empty or zero, so an unset entry reads
         * as blank, not null.
         */
        public static class ThumbsupHisListBean {
            /**
             * btimes is an int starting at zero; setBtimes stores any value it is given.
             */
            private int btimes = 0;
            private String createDate = "";
            /**
             * The head file id and url are two separate fields; setting one leaves the other as it
             * was.
             */
            private String opUserHeadFileId = "";
            private String opUserHeadFileUrl = "";
            private String opUserId = "";
            private String opUserNickname = "";

            public int getBtimes() {
                return btimes;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOpUserHeadFileId() {
                return opUserHeadFileId;
            }

            public String getOpUserHeadFileUrl() {
                return opUserHeadFileUrl;
            }

            public String getOpUserId() {
                return opUserId;
            }

            public String getOpUserNickname() {
                return opUserNickname;
            }

            public void setBtimes(int btimes) {
                this.btimes = btimes;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setOpUserHeadFileId(String opUserHeadFileId) {
                this.opUserHeadFileId = opUserHeadFileId;
            }

            public void setOpUserHeadFileUrl(String opUserHeadFileUrl) {
                this.opUserHeadFileUrl = opUserHeadFileUrl;
            }

            public void setOpUserId(String opUserId) {
                this.opUserId = opUserId;
            }

            public void setOpUserNickname(String opUserNickname) {
                this.opUserNickname = opUserNickname;
            }
        }

        /**
         * Entry type for thumbsupList; it has the same fields and defaults as ThumbsupHisListBean,
         * but the two types are not related by inheritance.
         */
        public static class ThumbsupListBean {
            private int btimes = 0;
            private String createDate = "";
            private String opUserHeadFileId = "";
            private String opUserHeadFileUrl = "";
            private String opUserId = "";
            private String opUserNickname = "";

            public int getBtimes() {
                return btimes;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOpUserHeadFileId() {
                return opUserHeadFileId;
            }

            public String getOpUserHeadFileUrl() {
                return opUserHeadFileUrl;
            }

            public String getOpUserId() {
                return opUserId;
            }

            public String getOpUserNickname() {
                return opUserNickname;
            }

            public void setBtimes(int btimes) {
                this.btimes = btimes;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setOpUserHeadFileId(String opUserHeadFileId) {
                this.opUserHeadFileId = opUserHeadFileId;
            }

            public void setOpUserHeadFileUrl(String opUserHeadFileUrl) {
                this.opUserHeadFileUrl = opUserHeadFileUrl;
            }

            public void setOpUserId(String opUserId) {
                this.opUserId = opUserId;
            }

            public void setOpUserNickname(String opUserNickname) {
                this.opUserNickname = opUserNickname;
            }
        }
    }
}
