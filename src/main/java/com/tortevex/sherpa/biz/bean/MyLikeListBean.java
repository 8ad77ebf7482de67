/*
 * Models a list of liked items: ResultBean holds one list of pets as PetListBean and one list of
 * posts as PostListBean, and each post carries its topics as TopicsBean objects. Every type here
 * is a plain holder with no logic, so whoever fills the fields decides their content and nothing
 * checks it. The nested types have setters as well as getters, so a whole ResultBean can be built
 * field by field as well as read. Neither list has an initial value, so either getter returns null
 * until its list is set.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

/**
 * NearbyFragment caches ResultBean with fastjson and reads it back, so its properties have setters.
 */
public class MyLikeListBean {

    public static class ResultBean {

        /**
         * Both lists start as null, and nothing here turns a missing list into an empty one, so a
         * caller that loops over them must check for null first.
         */
        private List<PetListBean> petList;
        private List<PostListBean> postList;

        public List<PetListBean> getPetList() {
            return petList;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        /**
         * The setters keep the list they are given rather than a copy, so later changes made
         * through that list also show through getPetList and getPostList.
         */
        public void setPetList(List<PetListBean> petList) {
            this.petList = petList;
        }

        public void setPostList(List<PostListBean> postList) {
            this.postList = postList;
        }

        /**
         * A liked pet. This type is separate from MyPetListBean.ResultBean.PetListBean and
         * UserPageBean.ResultBean.PetListBean even though the names match, so an object of one
         * cannot be passed where another is expected.
         */
        public static class PetListBean {

            /**
             * distance is held as text, so sorting or arithmetic on it needs a parse first, and
             * the caller must handle a null or non-numeric value.
             */
            private String distance;
            private String id;
            private String name;
            private String petHeadImgUrl;
            private String userId;

            public String getDistance() {
                return distance;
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

            public String getUserId() {
                return userId;
            }

            public void setDistance(String distance) {
                this.distance = distance;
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

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * A liked post with its author, pet, topics and up to four image slots. Nothing here ties
         * one field to another, so a caller that changes one value, such as thumbsupNums, must
         * update any related field itself.
         */
        public static class PostListBean {

            /**
             * collectionIs, followIs and reportIs are strings, not booleans, so checks on them
             * compare text, and an unset value is null rather than false.
             */
            private String collectionIs;
            /**
             * The int fields collectionNums, commentNums, recommend, reportNums, thumbsupNums and
             * thumbsupTimes read 0 when never set, which cannot be told apart from a real zero.
             */
            private int collectionNums;
            private int commentNums;
            private String content;
            private String createDate;
            private String followIs;
            /**
             * headFileId, collectionNums, postType, recommend, reportIs, reportNums and status
             * have setters but no getters, so other code can write them but cannot read them back
             * through this class.
             */
            private String headFileId;
            private String id;
            /**
             * Each image slot has two strings, imgN and imgNUrl; only the imgNUrl fields have
             * getters, so the imgN values can be set but not read through this class.
             */
            private String img1;
            private String img1Url;
            private String img2;
            private String img2Url;
            private String img3;
            private String img3Url;
            private String img4;
            private String img4Url;
            private String petGender;
            private String petHeadImgUrl;
            private String petId;
            private String petName;
            private String postType;
            private int recommend;
            private String reportIs;
            private int reportNums;
            private String status;
            private int thumbsupNums;
            private int thumbsupTimes;
            /**
             * topics has no initial value, so getTopics returns null until setTopics runs.
             */
            private List<TopicsBean> topics;
            private String userId;

            public String getCollectionIs() {
                return collectionIs;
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

            public String getId() {
                return id;
            }

            public String getImg1Url() {
                return img1Url;
            }

            public String getImg2Url() {
                return img2Url;
            }

            public String getImg3Url() {
                return img3Url;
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

            /**
             * Each setter assigns its field with no checks, so a negative count or any text in a
             * string field is kept exactly as given.
             */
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

            public void setTopics(List<TopicsBean> topics) {
                this.topics = topics;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * A topic attached to a post. nums is text here, while TopicListBean.ResultBean keeps
             * its count as an int and names its description field toipcDec, so values moving
             * between the two types need a parse and a rename.
             */
            public static class TopicsBean {

                private String id;
                private String nums;
                private String topicDec;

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
}
