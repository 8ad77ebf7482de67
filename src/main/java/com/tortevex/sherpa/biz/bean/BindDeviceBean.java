/*
 * Wraps a response whose result is a list of ResultBean entries, each pairing a termId with a
 * Params holder for one Fota value. The accessors store and return references unchanged.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class BindDeviceBean {

    private String flag = "";
    private String msg = "";
    private long req_time = 0;
    private long res_time = 0;
    /**
     * Null until setResult is called; unlike the envelope Strings, it has no default.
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

    public static class ResultBean {

        /**
         * Neither field has a default, so both read null until set.
         */
        Params params;
        String termId;

        public Params getParams() {
            return params;
        }

        public String getTermId() {
            return termId;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        /**
         * Params is an inner class, not a static one, so each instance belongs to a ResultBean;
         * Java code must create it through an existing one, as in resultBean.new Params().
         */
        public class Params {
            Fota fota;

            public Fota getFota() {
                return fota;
            }

            public void setFota(Fota fota) {
                this.fota = fota;
            }
        }

    }
}
