/*
 * Holds a response envelope whose result is a list of records rather than a single object. Each
 * element is a ResultBean, which adds nothing to Fota and so carries exactly Fota's eight string
 * fields.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class FotaBean {

    private String flag = "";
    private String msg = "";
    private long req_time = 0L;
    private long res_time = 0L;
    /**
     * Null until setResult is called; the list given is stored by reference, not copied.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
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

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean extends Fota {
    }
}
