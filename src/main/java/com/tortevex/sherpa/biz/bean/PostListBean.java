/*
 * Holds one post as a flat data object: text content, pet and user details, up to four image
 * fields with a URL for the first, a video with its URL, and counters. It also has state fields
 * such as followIs, collectionIs and reportIs. Strings start as "", counters start as 0 and topics
 * starts as null. Every accessor only stores or returns its field, so no field is kept consistent
 * with another.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class PostListBean {
    /**
     * Pet details sit directly on the post rather than in a nested object.
     */
    private String petId="";
    private String video1="";
    private String petGender="";
    /**
     * followIs, collectionIs and reportIs are Strings, not booleans, so callers must compare them
     * against whatever text the data uses.
     */
    private String followIs="";
    /**
     * recommend is an int that defaults to 0, like the other counters.
     */
    private int recommend=0;
    private String content="";
    private String petName="";
    /**
     * reportNums, collectionNums, commentNums and thumbsupNums are independent ints; setting a
     * state field such as reportIs does not change any count.
     */
    private int reportNums=0;
    private String id="";
    private String video1Url="";
    private String createDate="";
    private String petHeadImgUrl="";
    private String img4="";
    private String img3="";
    private String postType="";
    private String collectionIs="";
    private String userId="";
    private int collectionNums=0;
    private String img1Url="";
    private int commentNums=0;
    private String headFileId="";
    /**
     * thumbsupNums and thumbsupTimes are separate fields, and nothing here links one to the other.
     */
    private int thumbsupNums=0;
    private String reportIs="";
    private int thumbsupTimes=0;
    private String petStatus="";
    private String img2="";
    private String img1="";
    private String status="";
    /**
     * topicJson and topics both describe topics but are stored apart: setTopicJson does not fill
     * topics, and setTopics does not rewrite topicJson.
     */
    private String topicJson="";
    /**
     * The only field without an initializer, so getTopics returns null until setTopics is called.
     */
    private List<RecTopicBean> topics;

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
     * Returns the stored list reference itself, so changes made through it affect this post.
     */
    public List<RecTopicBean> getTopics() {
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

    public void setTopics(List<RecTopicBean> topics) {
        this.topics = topics;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideo1(String video1) {
        this.video1 = video1;
    }

    public void setVideo1Url(String video1Url) {
        this.video1Url = video1Url;
    }
}
