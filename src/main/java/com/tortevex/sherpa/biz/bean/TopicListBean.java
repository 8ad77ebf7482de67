/*
 * Holds one topic with an id, an int count and a description read through getToipcDec, spelled
 * differently from topicDec in the TopicsBean types.
 */
package com.tortevex.sherpa.biz.bean;

public class TopicListBean {

    public static class ResultBean {

        private String id;
        private int nums;
        private String toipcDec;

        public String getId() {
            return id;
        }

        public int getNums() {
            return nums;
        }

        public String getToipcDec() {
            return toipcDec;
        }
    }
}
