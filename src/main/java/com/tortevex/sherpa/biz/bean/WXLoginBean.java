/*
 * Holds six user strings with getters and no setters, so values arrive only by reflection. sex is
 * text, not a number, and the getters keep the field spelling, as in getHeadimgurl and getUnionid.
 */
package com.tortevex.sherpa.biz.bean;

/**
 * WeChat user info reply (sns/userinfo), as WXEntryActivity hands it on.
 */
public class WXLoginBean {
    private String openid;
    private String nickname;
    private String sex;
    private String city;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
