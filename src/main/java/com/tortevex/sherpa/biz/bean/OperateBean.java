/*
 * Holds an operation response envelope of request and response times, a flag, a message and a
 * result whose type is GetAuthCodeBean.ResultBean.
 */
package com.tortevex.sherpa.biz.bean;

public class OperateBean {

    /**
     * Null until setResult is called; the getter and setter share the GetAuthCodeBean.ResultBean
     * type, so that type's members are what callers read.
     */
    private GetAuthCodeBean.ResultBean result;
    private long req_time=0;
    private long res_time=0;
    private String flag="";
    private String msg="";

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public long getReq_time() {
        return req_time;
    }

    public long getRes_time() {
        return res_time;
    }

    public GetAuthCodeBean.ResultBean getResult() {
        return result;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReq_time(long req_time) {
        this.req_time = req_time;
    }

    public void setRes_time(long res_time) {
        this.res_time = res_time;
    }

    public void setResult(GetAuthCodeBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
    }
}
