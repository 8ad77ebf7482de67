/*
 * Immutable holder of one user's head image, name and id; the constructor sets all three and there
 * are no setters.
 */
package com.tortevex.sherpa.biz.bean;

public class FunsUserInfoBean {

    private String imgHead;
    private String userName;
    private String userId;

    /**
     * Arguments go image, name, id; swapping two of them still compiles but puts the values in the
     * wrong fields.
     */
    public FunsUserInfoBean(String imgHead, String userName, String userId) {
        this.imgHead = imgHead;
        this.userName = userName;
        this.userId = userId;
    }

    public String getImgHead() {
        return imgHead;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
