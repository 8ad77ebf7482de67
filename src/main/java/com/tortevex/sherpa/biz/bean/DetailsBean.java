/*
 * Holds one post's detail reply: its text, creation date, up to four image URLs, the posting pet
 * and user, counters, comments and topics. Flags such as collectionIs, isAuth, isComment and
 * isMyPet arrive as strings rather than booleans. Counts are ints, which stay 0 when the reply
 * leaves them out. collectionIs is the only field with a setter, so the collection state can be
 * changed locally without fetching the post again. Comments and topics are nested types whose
 * fields are read-only.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class DetailsBean {

    public static class ResultBean {

        /**
         * The only field a caller can change; setting it changes just this object.
         */
        private String collectionIs;
        private List<CommentListBean> commentList;
        /**
         * Read separately from commentList; nothing here keeps the count and the list in step.
         */
        private int commentNums;
        private String content;
        private String createDate;
        private String id;
        /**
         * Four fixed image slots rather than a list; a slot the parser did not fill stays null.
         */
        private String img1Url;
        private String img2Url;
        private String img3Url;
        private String img4Url;
        private String isAuth;
        private String isComment;
        private String isMyPet;
        private String petGender;
        private String petHeadImgUrl;
        private String petId;
        private String petName;
        private String postType;
        /**
         * Two separate counters; nothing in this class links one to the other.
         */
        private int thumbsupNums;
        private int thumbsupTimes;
        /**
         * Null unless the parser filled it.
         */
        private List<TopicsBean> topics;
        private String userId;
        private String userName;

        public String getCollectionIs() {
            return collectionIs;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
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

        public String getIsAuth() {
            return isAuth;
        }

        public String getIsComment() {
            return isComment;
        }

        public String getIsMyPet() {
            return isMyPet;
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

        public String getUserName() {
            return userName;
        }

        public void setCollectionIs(String collectionIs) {
            this.collectionIs = collectionIs;
        }

        /**
         * One comment, tied to its post by postId and to its writer by userId, userName and
         * userHeadImgUrl; ruserName is a further name field, also read-only.
         */
        public static class CommentListBean {

            private String content;
            private String createDate;
            private String id;
            private String postId;
            private String ruserName;
            private String userHeadImgUrl;
            private String userId;
            private String userName;

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getPostId() {
                return postId;
            }

            public String getRuserName() {
                return ruserName;
            }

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

        public static class TopicsBean {

            private String id;
            /**
             * nums is a string, not an int, so it must be parsed before any arithmetic.
             */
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
}
