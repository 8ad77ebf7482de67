/*
 * Holds a response envelope whose payload is a list of posts: the outer object keeps a flag, a
 * message, two long times and a ResultBean. The ResultBean keeps the post list, and each
 * PostListBean keeps one post's text, pet, image, user and counter fields. Every type only stores
 * what its setters are given and returns it from its getters, with no checks or conversion. String
 * fields start as empty strings and number fields as zero, so an unset field reads as empty rather
 * than null; result and postList have no initial value and stay null until set.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class CollectBean {

    /**
     * flag and msg start empty so a reader can compare them without a null check when nothing was
     * set; a setter given null still stores null.
     */
    private String flag = "";
    private String msg = "";
    /**
     * Both times are plain long values with no unit fixed here; zero means neither was assigned.
     */
    private long req_time = 0L;
    private long res_time = 0L;
    /**
     * No initial value: getResult returns null until setResult is called, so callers must check it
     * before reading the post list.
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
         * Null until setPostList runs; the list passed in is stored as is, so later changes made
         * through the caller's reference show up here.
         */
        private List<PostListBean> postList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        public void setPostList(List<PostListBean> postList) {
            this.postList = postList;
        }

        /**
         * One post within the list; every field is independent, and nothing here ties the counters
         * to each other.
         */
        public static class PostListBean {

            /**
             * collectionIs, followIs and reportIs are strings, not booleans, so whatever text the
             * setter gets is kept unchanged and callers must compare it themselves.
             */
            private String collectionIs = "";
            /**
             * Counters are ints that start at zero; the setters accept any int, negatives
             * included.
             */
            private int collectionNums = 0;
            private int commentNums = 0;
            private String content = "";
            private String createDate = "";
            private String followIs = "";
            private String headFileId = "";
            private String id = "";
            /**
             * img1 and img1Url are separate fields; setting one never fills or changes the other.
             */
            private String img1 = "";
            private String img1Url = "";
            private String petGender = "";
            /**
             * Likewise petHeadImgUrl and headFileId are stored apart and are not derived from each
             * other.
             */
            private String petHeadImgUrl = "";
            private String petId = "";
            private String petName = "";
            private String petStatus = "";
            private String postType = "";
            /**
             * recommend is an int, unlike the string flags above.
             */
            private int recommend = 0;
            private String reportIs = "";
            private int reportNums = 0;
            private String status = "";
            /**
             * thumbsupNums and thumbsupTimes are two distinct counters; neither setter updates the
             * other.
             */
            private int thumbsupNums = 0;
            private int thumbsupTimes = 0;
            private String userId = "";

            public String getCollectionIs() {
                return collectionIs;
            }

            public int getCollectionNums() {
                return collectionNums;
            }

            public int getCommentNums() {
                return commentNums;
            }

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getFollowIs() {
                return followIs;
            }

            public String getHeadFileId() {
                return headFileId;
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

            public String getPetGender() {
                return petGender;
            }

            public String getPetHeadImgUrl() {
                return petHeadImgUrl;
            }

            public String getPetId() {
                return petId;
            }

            public String getPetName() {
                return petName;
            }

            public String getPetStatus() {
                return petStatus;
            }

            public String getPostType() {
                return postType;
            }

            public int getRecommend() {
                return recommend;
            }

            public String getReportIs() {
                return reportIs;
            }

            public int getReportNums() {
                return reportNums;
            }

            public String getStatus() {
                return status;
            }

            public int getThumbsupNums() {
                return thumbsupNums;
            }

            public int getThumbsupTimes() {
                return thumbsupTimes;
            }

            public String getUserId() {
                return userId;
            }

            public void setCollectionIs(String collectionIs) {
                this.collectionIs = collectionIs;
            }

            public void setCollectionNums(int collectionNums) {
                this.collectionNums = collectionNums;
            }

            public void setCommentNums(int commentNums) {
                this.commentNums = commentNums;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setFollowIs(String followIs) {
                this.followIs = followIs;
            }

            public void setHeadFileId(String headFileId) {
                this.headFileId = headFileId;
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

            public void setPetGender(String petGender) {
                this.petGender = petGender;
            }

            public void setPetHeadImgUrl(String petHeadImgUrl) {
                this.petHeadImgUrl = petHeadImgUrl;
            }

            public void setPetId(String petId) {
                this.petId = petId;
            }

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setPetStatus(String petStatus) {
                this.petStatus = petStatus;
            }

            public void setPostType(String postType) {
                this.postType = postType;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public void setReportIs(String reportIs) {
                this.reportIs = reportIs;
            }

            public void setReportNums(int reportNums) {
                this.reportNums = reportNums;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setThumbsupNums(int thumbsupNums) {
                this.thumbsupNums = thumbsupNums;
            }

            public void setThumbsupTimes(int thumbsupTimes) {
                this.thumbsupTimes = thumbsupTimes;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
