/*
 * Holds one recommendation response as plain mutable fields: a status flag and message, request
 * and response times, and a result that carries a flat list of pet entries and a list of post
 * groups. Nested static classes hold each level of that tree. Every getter and setter reads or
 * writes one field directly, with no checks or copying. String and number fields start as empty
 * strings or zero, so they can be read before being set. The result and every list start null, so
 * callers must set them or check for null before walking the tree.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class RecommendBean {

    /**
     * An unset flag reads as the empty string rather than null, so calling string methods on
     * getFlag is possible even before setFlag runs.
     */
    private String flag = "";
    private String msg = "";
    /**
     * req_time and res_time start at 0 and nothing here converts or checks their unit; a bean that
     * was never filled reports 0 for both.
     */
    private long req_time = 0;
    private long res_time = 0;
    /**
     * Starts null, unlike the fields above, so getResult returns null until setResult stores a
     * value.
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

    /**
     * Setters store the argument exactly as given, including null, which replaces the empty-string
     * default.
     */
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
     * Holds the two lists of the payload. Both start null, and the getters hand back the stored
     * reference itself, so a caller that edits a returned list changes this bean.
     */
    public static class ResultBean {
        private List<PetListBean> petList;
        /**
         * A list of lists in which each inner list is a separate group of posts, so reading one
         * post takes two indexes: getPostList().get(1).get(0) is the first post of the second
         * group.
         */
        private List<List<PostListBean>> postList;

        public List<PetListBean> getPetList() {
            return petList;
        }

        public List<List<PostListBean>> getPostList() {
            return postList;
        }

        public void setPetList(List<PetListBean> petList) {
            this.petList = petList;
        }

        public void setPostList(List<List<PostListBean>> postList) {
            this.postList = postList;
        }

        /**
         * One pet entry. All its strings start empty and followNums starts at 0, so none of its
         * getters returns null unless a setter stored null.
         */
        public static class PetListBean {
            private String headFileId = "";
            private int followNums = 0;
            private String name = "";
            private String tip = "";
            private String id = "";
            private String userId = "";
            /**
             * headFileId and petHeadImgUrl are stored independently; nothing here keeps them in
             * step, so changing one leaves the other as it was.
             */
            private String petHeadImgUrl = "";

            public int getFollowNums() {
                return followNums;
            }

            public String getHeadFileId() {
                return headFileId;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPetHeadImgUrl() {
                return petHeadImgUrl;
            }

            public String getTip() {
                return tip;
            }

            public String getUserId() {
                return userId;
            }

            public void setFollowNums(int followNums) {
                this.followNums = followNums;
            }

            public void setHeadFileId(String headFileId) {
                this.headFileId = headFileId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPetHeadImgUrl(String petHeadImgUrl) {
                this.petHeadImgUrl = petHeadImgUrl;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * One post entry. Its strings start empty and its counters start at 0, except topics,
         * which starts null.
         */
        public static class PostListBean {
            private String petId = "";
            private String video1 = "";
            private String petGender = "";
            /**
             * followIs, collectionIs and reportIs are Strings rather than booleans, so callers
             * test them by string comparison, and an unset value is the empty string.
             */
            private String followIs = "";
            private int recommend = 0;
            private String content = "";
            private String petName = "";
            private int reportNums = 0;
            private String id = "";
            private String video1Url = "";
            private String createDate = "";
            private String petHeadImgUrl = "";
            private String img4 = "";
            private String img3 = "";
            private String postType = "";
            private String collectionIs = "";
            private String userId = "";
            private int collectionNums = 0;
            private String img1Url = "";
            private int commentNums = 0;
            private String headFileId = "";
            private int thumbsupNums = 0;
            private int itemType = 0;
            private String reportIs = "";
            private int thumbsupTimes = 0;
            private String petStatus = "";
            private String img2 = "";
            private String img1 = "";
            private String status = "";
            /**
             * topicJson holds the topics as a raw string while topics holds a list. Nothing here
             * parses one into the other, so the two can disagree.
             */
            private String topicJson = "";
            /**
             * Declared with a wildcard element type, so through this reference a caller can read
             * elements only as Object and cannot add anything but null.
             */
            private List<?> topics;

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

            public String getImg2() {
                return img2;
            }

            public String getImg3() {
                return img3;
            }

            public String getImg4() {
                return img4;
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

            public String getTopicJson() {
                return topicJson;
            }

            /**
             * Returns the stored list itself, or null when setTopics has never been called.
             */
            public List<?> getTopics() {
                return topics;
            }

            public String getUserId() {
                return userId;
            }

            public String getVideo1() {
                return video1;
            }

            public String getVideo1Url() {
                return video1Url;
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

            public void setImg2(String img2) {
                this.img2 = img2;
            }

            public void setImg3(String img3) {
                this.img3 = img3;
            }

            public void setImg4(String img4) {
                this.img4 = img4;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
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

            public void setTopicJson(String topicJson) {
                this.topicJson = topicJson;
            }

            /**
             * Accepts a list of any element type and keeps that exact reference, so later changes
             * to the caller's list show up here.
             */
            public void setTopics(List<?> topics) {
                this.topics = topics;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * video1 and video1Url are set separately, as are img1 and img1Url; neither setter
             * touches the paired field.
             */
            public void setVideo1(String video1) {
                this.video1 = video1;
            }

            public void setVideo1Url(String video1Url) {
                this.video1Url = video1Url;
            }
        }
    }
}
