/*
 * Holds two strings, msgflag and postId, both starting empty and stored exactly as the setters
 * receive them, with no link between the two.
 */
package com.tortevex.sherpa.biz.bean;

public class FlagBean {
    private String msgflag = "";
    private String postId = "";

    public String getMsgflag() {
        return msgflag;
    }

    public String getPostId() {
        return postId;
    }

    public void setMsgflag(String msgflag) {
        this.msgflag = msgflag;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
