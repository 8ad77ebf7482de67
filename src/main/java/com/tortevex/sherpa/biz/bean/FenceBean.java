/*
 * Holds a response envelope around a ResultBean of four enclosure strings. The strings are stored
 * exactly as the setters receive them: no parsing, validation or ordering among the four is done
 * here, so any format rules belong to the code that reads them. Strings start empty, and result
 * stays null until setResult is called.
 */
package com.tortevex.sherpa.biz.bean;

public class FenceBean {

    private String flag = "";
    private String msg = "";
    private long req_time = 0L;
    private long res_time = 0L;
    /**
     * getResult returns null until set; check it before reading the enclosure values.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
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

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Each of the four values starts empty, so an unset one reads as "" rather than null.
         */
        private String enclosureBl = "";
        private String enclosureBr = "";
        private String enclosureTl = "";
        private String enclosureTr = "";

        public String getEnclosureBl() {
            return enclosureBl;
        }

        public String getEnclosureBr() {
            return enclosureBr;
        }

        public String getEnclosureTl() {
            return enclosureTl;
        }

        public String getEnclosureTr() {
            return enclosureTr;
        }

        public void setEnclosureBl(String enclosureBl) {
            this.enclosureBl = enclosureBl;
        }

        public void setEnclosureBr(String enclosureBr) {
            this.enclosureBr = enclosureBr;
        }

        public void setEnclosureTl(String enclosureTl) {
            this.enclosureTl = enclosureTl;
        }

        public void setEnclosureTr(String enclosureTr) {
            this.enclosureTr = enclosureTr;
        }
    }
}
