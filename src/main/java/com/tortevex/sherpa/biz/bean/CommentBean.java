/*
 * Holds one integer, the comment count from a reply's result.
 */
package com.tortevex.sherpa.biz.bean;

public class CommentBean {

    public static class ResultBean {

        private int commentNums;

        public int getCommentNums() {
            return commentNums;
        }
    }
}
