/*
 * Holds a list of posts. Each PostListBean carries text, a creation date, four image ids with
 * matching URL fields, pet fields, int counts and a list of TopicsBean tags. postList and each
 * post's topics start null, while every String starts as "" and every int as 0, so only the two
 * lists need null checks before use. None of these classes implements Serializable, so none of
 * them can be passed through Java serialization.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class LocalMyLikeBean {

    /**
     * Null until setPostList is called. The getter hands back the stored list, so edits made
     * through it change this bean.
     */
    private List<PostListBean> postList;

    public List<PostListBean> getPostList() {
        return postList;
    }

    public void setPostList(List<PostListBean> postList) {
        this.postList = postList;
    }

    /**
     * A post kept as a flat record. The setters copy values in without checks, so a count can go
     * negative and a String flag can hold any text.
     */
    public static class PostListBean {
        /**
         * collectionIs :
         * collectionNums : 0
         * commentNums : 0
         * content :
         * createDate :
         * headFileId :
         * id :
         * img1 :
         * img1Url :
         * img2 :
         * img2Url :
         * img3 :
         * img3Url :
         * img4 :
         * img4Url :
         * petGender :
         * petHeadImgUrl :
         * petId :
         * petName :
         * postType :
         * recommend : 0
         * reportIs :
         * reportNums : 0
         * status :
         * thumbsupNums : 0
         * thumbsupTimes : 0
         * topics : [{"topicDec":"","id":"","nums":""}]
         * userId :
         */

        private String collectionIs = "";
        /**
         * collectionNums, commentNums and the other count fields are ints that start at 0, while
         * TopicsBean.nums is a String, so comparing the two kinds needs a parse first.
         */
        private int collectionNums = 0;
        private int commentNums = 0;
        private String content = "";
        private String createDate = "";
        private String headFileId = "";
        private String id = "";
        /**
         * Each imgN field has an imgNUrl partner with its own setter, so nothing here keeps the
         * two in step.
         */
        private String img1 = "";
        private String img1Url = "";
        private String img2 = "";
        private String img2Url = "";
        private String img3 = "";
        private String img3Url = "";
        private String img4 = "";
        private String img4Url = "";
        private String petGender = "";
        private String petHeadImgUrl = "";
        private String petId = "";
        private String petName = "";
        private String postType = "";
        /**
         * recommend is an int starting at 0, unlike String flags such as collectionIs and
         * reportIs, so callers test it as a number.
         */
        private int recommend = 0;
        private String reportIs = "";
        private int reportNums = 0;
        /**
         * status is free text, and no value is checked or mapped here.
         */
        private String status = "";
        private int thumbsupNums = 0;
        /**
         * thumbsupTimes is kept apart from thumbsupNums, and nothing here links or recomputes
         * either one.
         */
        private int thumbsupTimes = 0;
        private String userId = "";
        /**
         * topicDec :
         * id :
         * nums :
         */

        private List<TopicsBean> topics;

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

        public String getImg2() {
            return img2;
        }

        public String getImg2Url() {
            return img2Url;
        }

        public String getImg3() {
            return img3;
        }

        public String getImg3Url() {
            return img3Url;
        }

        public String getImg4() {
            return img4;
        }

        public String getImg4Url() {
            return img4Url;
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

        public List<TopicsBean> getTopics() {
            return topics;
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

        /**
         * content is stored as given, with no length limit or trimming applied.
         */
        public void setContent(String content) {
            this.content = content;
        }

        /**
         * createDate is kept as text, so sorting posts by it gives text order unless the caller
         * parses it.
         */
        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setImg2Url(String img2Url) {
            this.img2Url = img2Url;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }

        public void setImg3Url(String img3Url) {
            this.img3Url = img3Url;
        }

        public void setImg4(String img4) {
            this.img4 = img4;
        }

        public void setImg4Url(String img4Url) {
            this.img4Url = img4Url;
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

        /**
         * Replaces the whole tag list by reference, and passing null returns the field to its
         * starting state.
         */
        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * One tag on a post. All three fields are Strings that start as "", including nums, so a
         * count here needs parsing before any arithmetic.
         */
        public static class TopicsBean {
            private String topicDec = "";
            private String id = "";
            private String nums = "";

            public String getId() {
                return id;
            }

            public String getNums() {
                return nums;
            }

            public String getTopicDec() {
                return topicDec;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public void setTopicDec(String topicDec) {
                this.topicDec = topicDec;
            }
        }
    }
}
