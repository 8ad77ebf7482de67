/*
 * Models a user's page: ResultBean joins the user's profile in UserInfoBean with that user's pets
 * in PetListBean and posts in PostListBean, and each post lists its topics as TopicsBean objects.
 * Values are read through getters. The only setters are four on PostListBean, for collectionIs,
 * commentNums, thumbsupNums and thumbsupTimes. All three ResultBean fields start as null, so a
 * part that was never filled shows up as null from its getter.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class UserPageBean {

    public static class ResultBean {

        /**
         * None of these three fields has a setter, so once reflection has built the object, the
         * lists and profile can only be changed through the objects they refer to.
         */
        private List<PetListBean> petList;
        private List<PostListBean> postList;
        private UserInfoBean userInfo;

        public List<PetListBean> getPetList() {
            return petList;
        }

        public List<PostListBean> getPostList() {
            return postList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        /**
         * A pet on the page. It is a different type from MyLikeListBean's PetListBean, with scores
         * and a follow count instead of distance and userId.
         */
        public static class PetListBean {

            /**
             * The four int fields read 0 when never set, which looks the same as a real zero.
             */
            private int activeFraction;
            private int activeGrade;
            private int followNums;
            private String headImgUrl;
            private String id;
            private String name;
            private int upActiveFraction;

            public int getActiveFraction() {
                return activeFraction;
            }

            public int getActiveGrade() {
                return activeGrade;
            }

            public int getFollowNums() {
                return followNums;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getUpActiveFraction() {
                return upActiveFraction;
            }
        }

        /**
         * A post on the page, with a subset of MyLikeListBean's PostListBean fields. It lacks
         * followIs, the imgN ids, status and the report fields, so the two types cannot be
         * swapped.
         */
        public static class PostListBean {

            /**
             * collectionIs is text, not a boolean, so tests on it compare strings and must allow
             * for null.
             */
            private String collectionIs;
            private int commentNums;
            private String content;
            private String createDate;
            private String id;
            private String img1Url;
            private String img2Url;
            private String img3Url;
            private String img4Url;
            private String petGender;
            private String petHeadImgUrl;
            private String petId;
            private String petName;
            private int thumbsupNums;
            private int thumbsupTimes;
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
             * These four setters are the only way to change a post after it is built. Each stores
             * its value as given, so changing collectionIs touches no count, and commentNums,
             * thumbsupNums and thumbsupTimes must each be set on its own.
             */
            public void setCollectionIs(String collectionIs) {
                this.collectionIs = collectionIs;
            }

            public void setCommentNums(int commentNums) {
                this.commentNums = commentNums;
            }

            public void setThumbsupNums(int thumbsupNums) {
                this.thumbsupNums = thumbsupNums;
            }

            public void setThumbsupTimes(int thumbsupTimes) {
                this.thumbsupTimes = thumbsupTimes;
            }

            /**
             * nums is text here, unlike the int count in TopicListBean.ResultBean.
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
            }
        }

        /**
         * The user's profile. followNums is an int that reads 0 when unset, and isBlack is a
         * string, so a check on it compares text and sees null when the field was never filled.
         */
        public static class UserInfoBean {

            private int followNums;
            private String headImgUrl;
            private String id;
            private String introduction;
            private String isBlack;
            private String nickName;

            public int getFollowNums() {
                return followNums;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getIsBlack() {
                return isBlack;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
