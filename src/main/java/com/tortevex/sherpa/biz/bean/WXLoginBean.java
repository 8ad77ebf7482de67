package com.tortevex.sherpa.biz.bean;

/**
 * WeChat user info reply; no field of it is read.
 */
public class WXLoginBean {
}
