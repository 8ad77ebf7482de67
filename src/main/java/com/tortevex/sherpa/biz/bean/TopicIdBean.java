/*
 * Pairs a topic id with its topicDec text. Both are set by the only constructor, which takes two
 * arguments, and either can be changed later through its setter.
 */
package com.tortevex.sherpa.biz.bean;

public class TopicIdBean
{
    private String id         = "";
    private String topicDec   = "";

    public TopicIdBean(String id, String topicDec)
    {
        this.id = id;
        this.topicDec = topicDec;
    }

    public String getId()
    {
        return id;
    }

    public String getTopicDec()
    {
        return topicDec;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setTopicDec(String topicDec)
    {
        this.topicDec = topicDec;
    }
}
