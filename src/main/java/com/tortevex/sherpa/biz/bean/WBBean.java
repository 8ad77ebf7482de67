/*
 * Holds three strings with getters only; getAvatar_hd keeps the field's underscore in its name.
 */
package com.tortevex.sherpa.biz.bean;

/**
 * Weibo user info reply.
 */
public class WBBean {

    private String avatar_hd;
    private String idstr;
    private String name;

    public String getAvatar_hd() {
        return avatar_hd;
    }

    public String getIdstr() {
        return idstr;
    }

    public String getName() {
        return name;
    }
}
