/*
 * Holds one entry of distance text, follower count, head file id, id, name, pet picture URL and
 * user id. Each String starts as "" and followNums as 0, so getters never return null unless a
 * setter passes null.
 */
package com.tortevex.sherpa.biz.bean;

public class NearRecycleBean {

    /**
     * distance is text, so sorting entries by it needs a parse, and nothing here converts or
     * checks it.
     */
    private String distance = "";
    private int followNums = 0;
    private String headFileId = "";
    private String id = "";
    private String name = "";
    private String petHeadImgUrl = "";
    private String userId = "";

    public String getDistance() {
        return distance;
    }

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

    public String getUserId() {
        return userId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Accepts any int, negatives included.
     */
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
