/*
 * Holds the reply for a pet's home view: an outer wrapper with req_time, res_time, flag, msg and a
 * result, where the result carries one nested PetInfoBean summary and a list of PostList entries,
 * and each entry may carry a list of TopicsBean. The types hold data only; each getter returns its
 * field and each setter replaces it, with no checks or derived values. String fields start as ""
 * and int and long fields start as 0. The result, the lists and commentList start as null, so a
 * reader must walk down from getResult and test each level for null before using it.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class PetHomeBean{

    /**
     * Both timestamps are plain longs that start at 0, so a bean whose setters were never called
     * reports 0 for each, and nothing here relates one value to the other.
     */
    private long req_time = 0;
    private long res_time = 0;
    /**
     * The "" defaults keep getFlag and getMsg non-null on a fresh bean, but the setters take null
     * without a check, so a caller that passes null gets null back.
     */
    private String flag = "";
    private String msg = "";
    /**
     * Starts as null and stays null until setResult is called, so getResult().getPetInfo() on a
     * fresh bean throws NullPointerException.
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

    /**
     * Returns the stored object itself, so changes made through the returned ResultBean change
     * what this bean holds.
     */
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
     * Each wrapper class in this package declares its own nested ResultBean, so outside this class
     * the type must be named PetHomeBean.ResultBean to pick this one.
     */
    public static class ResultBean {

        private PetInfoBean petInfo;
        /**
         * Unlike termList in PetInfoBean.ResultBean, this list has no initializer, so getPostList
         * returns null until setPostList is called.
         */
        private List<PostList> postList;

        public PetInfoBean getPetInfo() {
            return petInfo;
        }

        /**
         * Returns the stored list itself, and setPostList keeps the caller's reference, so later
         * changes to that list through either side show up here.
         */
        public List<PostList> getPostList() {
            return postList;
        }

        public void setPetInfo(PetInfoBean petInfo) {
            this.petInfo = petInfo;
        }

        public void setPostList(List<PostList> postList) {
            this.postList = postList;
        }

        /**
         * Inside PetHomeBean the simple name PetInfoBean resolves to this nested class and shadows
         * the top-level com.tortevex.sherpa.biz.bean.PetInfoBean, so code here that needs the
         * top-level type must use its full name. The two classes share no supertype, and their
         * field sets differ.
         */
        public static class PetInfoBean {

            private String gender = "";
            /**
             * activeFraction, upActiveFraction, activeGrade, postNums and followNums are ints that
             * start at 0, so an unset count reads the same as a real 0.
             */
            private int activeFraction = 0;
            private String userId = "";
            private int upActiveFraction = 0;
            private int postNums = 0;
            /**
             * isFollow, isAuth and age are Strings rather than booleans or numbers, so tests on
             * them need equals against the expected text, and a fresh bean holds "" in each.
             */
            private String isFollow = "";
            private int activeGrade = 0;
            private String headImgUrl = "";
            private int followNums = 0;
            private String name = "";
            private String motto = "";
            private String id = "";
            private String age = "";
            private String isAuth = "";

            public int getActiveFraction() {
                return activeFraction;
            }

            public int getActiveGrade() {
                return activeGrade;
            }

            public String getAge() {
                return age;
            }

            public int getFollowNums() {
                return followNums;
            }

            public String getGender() {
                return gender;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getIsAuth() {
                return isAuth;
            }

            public String getIsFollow() {
                return isFollow;
            }

            public String getMotto() {
                return motto;
            }

            public String getName() {
                return name;
            }

            public int getPostNums() {
                return postNums;
            }

            public int getUpActiveFraction() {
                return upActiveFraction;
            }

            public String getUserId() {
                return userId;
            }

            public void setActiveFraction(int activeFraction) {
                this.activeFraction = activeFraction;
            }

            public void setActiveGrade(int activeGrade) {
                this.activeGrade = activeGrade;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setFollowNums(int followNums) {
                this.followNums = followNums;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsAuth(String isAuth) {
                this.isAuth = isAuth;
            }

            public void setIsFollow(String isFollow) {
                this.isFollow = isFollow;
            }

            public void setMotto(String motto) {
                this.motto = motto;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPostNums(int postNums) {
                this.postNums = postNums;
            }

            public void setUpActiveFraction(int upActiveFraction) {
                this.upActiveFraction = upActiveFraction;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * Each instance is one element of ResultBean.postList. Apart from commentList, topics and
         * the int thumbsupTimes, every field is a String that starts as "".
         */
        public static class PostList {

            private String id = "";
            private String userId = "";
            private String petHeadImgUrl = "";
            private String petId = "";
            private String petName = "";
            private String petGender = "";
            private String postType = "";
            private String content = "";
            /**
             * The four image links and videoUrl are separate fields rather than a list, so a
             * caller counting images has to check each one, and an unset one stays "".
             */
            private String img1Url = "";
            private String img2Url = "";
            private String img3Url = "";
            private String img4Url = "";
            private String videoUrl = "";
            private String recommend = "";
            /**
             * These counts are Strings, so arithmetic needs Integer.parseInt. That call throws
             * NumberFormatException on the "" default: a post whose commentNums was never set
             * fails to parse instead of giving 0.
             */
            private String collectionNums = "";
            private String commentNums = "";
            private String thumbsupNums = "";
            private String reportNums = "";
            private String createDate = "";
            private String reportIs = "";
            private String collectionIs = "";
            /**
             * Starts as null and is only replaced by setCommentList.
             */
            private CommentListBean commentList;
            /**
             * Unlike thumbsupNums, which is a String, this is an int that starts at 0.
             */
            private int thumbsupTimes = 0;
            /**
             * Starts as null, so a post with no topics set gives null rather than an empty list
             * from getTopics.
             */
            private List<TopicsBean> topics;

            public String getCollectionIs() {
                return collectionIs;
            }

            public String getCollectionNums() {
                return collectionNums;
            }

            /**
             * Reads the same collectionIs field as getCollectionIs, so the two getters always
             * return the same value.
             */
            public String getCollentionIs() {
                return collectionIs;
            }

            public CommentListBean getCommentList() {
                return commentList;
            }

            public String getCommentNums() {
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

            public String getPostType() {
                return postType;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getReportIs() {
                return reportIs;
            }

            public String getReportNums() {
                return reportNums;
            }

            public String getThumbsupNums() {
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

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setCollectionIs(String collectionIs) {
                this.collectionIs = collectionIs;
            }

            public void setCollectionNums(String collectionNums) {
                this.collectionNums = collectionNums;
            }

            /**
             * Writes the same collectionIs field as setCollectionIs, so the last call through
             * either setter wins. For example, setCollectionIs("1") followed by
             * setCollentionIs("0") leaves both getters returning "0".
             */
            public void setCollentionIs(String collectionIs) {
                this.collectionIs = collectionIs;
            }

            public void setCommentList(CommentListBean commentList) {
                this.commentList = commentList;
            }

            public void setCommentNums(String commentNums) {
                this.commentNums = commentNums;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg1Url(String img1Url) {
                this.img1Url = img1Url;
            }

            public void setImg2Url(String img2Url) {
                this.img2Url = img2Url;
            }

            public void setImg3Url(String img3Url) {
                this.img3Url = img3Url;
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

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public void setReportIs(String reportIs) {
                this.reportIs = reportIs;
            }

            public void setReportNums(String reportNums) {
                this.reportNums = reportNums;
            }

            public void setThumbsupNums(String thumbsupNums) {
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

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public static class CommentListBean {
            }

            /**
             * Holds the same three String fields as the top-level RecTopicBean, but the types are
             * unrelated, so moving data from one to the other means copying each field.
             */
            public static class TopicsBean {

                /**
                 * nums is a String that starts as "", so a numeric use needs parsing and fails on
                 * the default.
                 */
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
}
