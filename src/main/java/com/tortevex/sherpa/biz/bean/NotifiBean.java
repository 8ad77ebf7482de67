/*
 * Holds a notification-list response as a tree of plain data: an outer envelope with request and
 * response times, a flag and a message; a ResultBean that carries a list; and one NotifyListBean
 * per entry. Values go in through setters and come out through getters, and no method checks,
 * converts or copies anything. Strings start empty and counts start at zero, so an entry that was
 * never filled reads as blanks rather than null. The result and the entry list stay null until
 * they are set.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class NotifiBean {

    /**
     * Has no initializer, so getResult returns null until setResult is called; callers must check
     * it before reaching into the list.
     */
    private ResultBean result;
    /**
     * Both time fields are plain longs that default to 0, and nothing in this class relates them
     * to each other.
     */
    private long req_time=0;
    private long res_time=0;
    /**
     * flag and msg start as empty strings, so a fresh object returns "" instead of null, but a
     * setter can still store null.
     */
    private String flag="";
    private String msg="";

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

    /**
     * Static nested type, so it can be created without an outer NotifiBean instance; its only job
     * is to wrap the entry list.
     */
    public static class ResultBean {

        /**
         * Null until setNotifyList runs, and the setter keeps the caller's list reference, so
         * later changes to that list show through getNotifyList.
         */
        private List<NotifyListBean> notifyList;

        public List<NotifyListBean> getNotifyList() {
            return notifyList;
        }

        public void setNotifyList(List<NotifyListBean> notifyList) {
            this.notifyList = notifyList;
        }

        /**
         * One entry of the list, where every String field starts as "" and both int fields start
         * as 0.
         */
        public static class NotifyListBean {

            private String createDate="";
            private String opUserHeadFileId="";
            private String opUserNickname="";
            private String postId="";
            private String opUserId="";
            private String type="";
            private String content="";
            /**
             * users and nums are the only numeric fields of an entry; both are int and default to
             * 0.
             */
            private int users=0;
            private String opUserHeadImgUrl="";
            private String petName="";
            private String img1Url="";
            private String petHeadFileId="";
            private String id="";
            private int nums=0;
            private String petHeadFileUrl="";
            private String status="";
            private String img1="";
            private String allHeadFileUrl="";

            public String getAllHeadFileUrl() {
                return allHeadFileUrl;
            }

            public String getContent() {
                return content;
            }

            public String getId() {
                return id;
            }

            public String getImg1() {
                return img1;
            }

            public String getImg1Url() {
                return img1Url;
            }

            public int getNums() {
                return nums;
            }

            public String getOpUserHeadFileId() {
                return opUserHeadFileId;
            }

            public String getOpUserHeadImgUrl() {
                return opUserHeadImgUrl;
            }

            public String getOpUserId() {
                return opUserId;
            }

            public String getOpUserNickname() {
                return opUserNickname;
            }

            public String getPetHeadFileId() {
                return petHeadFileId;
            }

            public String getPetHeadFileUrl() {
                return petHeadFileUrl;
            }

            public String getPetName() {
                return petName;
            }

            public String getPostId() {
                return postId;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            // Exposes the createDate field under the name "updateDate"
            public String getUpdateDate() {
                return createDate;
            }

            public int getUsers() {
                return users;
            }

            public void setAllHeadFileUrl(String allHeadFileUrl) {
                this.allHeadFileUrl = allHeadFileUrl;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg1(String img1) {
                this.img1 = img1;
            }

            public void setImg1Url(String img1Url) {
                this.img1Url = img1Url;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public void setOpUserHeadFileId(String opUserHeadFileId) {
                this.opUserHeadFileId = opUserHeadFileId;
            }

            public void setOpUserHeadImgUrl(String opUserHeadImgUrl) {
                this.opUserHeadImgUrl = opUserHeadImgUrl;
            }

            public void setOpUserId(String opUserId) {
                this.opUserId = opUserId;
            }

            public void setOpUserNickname(String opUserNickname) {
                this.opUserNickname = opUserNickname;
            }

            public void setPetHeadFileId(String petHeadFileId) {
                this.petHeadFileId = petHeadFileId;
            }

            public void setPetHeadFileUrl(String petHeadFileUrl) {
                this.petHeadFileUrl = petHeadFileUrl;
            }

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * The value lands in createDate, so calling setUpdateDate("x") and then getUpdateDate
             * returns "x"; no accessor here carries the createDate name.
             */
            public void setUpdateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setUsers(int users) {
                this.users = users;
            }
        }
    }
}
