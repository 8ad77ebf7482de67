// Stand-in for shuyu textUtilsLib's TopicModel: a #topic# (name, id and post count).
package com.shuyu.textutillib.model;

import java.io.Serializable;

public class TopicModel implements Serializable {
    private String topicName;
    private String topicId;
    private String topNum;

    public TopicModel() {
    }

    public TopicModel(String topicName, String topicId, String topNum) {
        this.topicName = topicName;
        this.topicId = topicId;
        this.topNum = topNum;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopNum() {
        return topNum;
    }

    public void setTopNum(String topNum) {
        this.topNum = topNum;
    }
}
