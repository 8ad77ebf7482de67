/*
 * Holds one decoded server reply: a status flag, a message, request and response times and a typed
 * result, with isSuccess comparing the flag to the success code.
 */
package com.tortevex.sherpa.config.http;

public class BaseEntity<T> {
    private static String SUCCESS_CODE = "0000";

    private String flag="";
    private String msg="";
    private String req_time;
    private String res_time;
    private T result;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getReq_time() {
        return req_time;
    }

    public String getRes_time() {
        return res_time;
    }

    public T getResult() {
        return result;
    }

    /**
     * The flag starts as an empty string and the constant is the receiver of equals, so a reply
     * with no flag, or a null flag, counts as failed rather than throwing.
     */
    public boolean isSuccess(){
        return SUCCESS_CODE.equals(getFlag());
    }

    public void serMsg(String msg) {
        this.msg = msg;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReq_time(String req_time) {
        this.req_time = req_time;
    }

    public void setRes_time(String res_time) {
        this.res_time = res_time;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
