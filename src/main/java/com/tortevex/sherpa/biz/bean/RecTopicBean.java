/*
 * Holds one topic as three Strings (topicDec, id, nums) that start as "", with the same fields as
 * PetHomeBean's nested TopicsBean but as an unrelated type.
 */
package com.tortevex.sherpa.biz.bean;

public class RecTopicBean{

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
