/*
 * Holds a share response: the common flag, message and time fields, plus a result with three
 * strings. Accessors read and write fields directly, and the result starts null.
 */
package com.tortevex.sherpa.biz.bean;

public class ShareBean {

    private String flag = "";
    private String msg = "";
    private long req_time = 0;
    private long res_time = 0;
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
         * These three fields lack the private modifier, so classes in this package can reach them
         * without the accessors.
         */
        String findUrl = "";
        String findId = "";
        String petId = "";

        public String getFindId() {
            return findId;
        }

        public String getPetId() {
            return petId;
        }

        /**
         * Named getUrl while the field is findUrl, so tools that map through accessors see a
         * property called url, while tools that map fields see findUrl.
         */
        public String getUrl() {
            return findUrl;
        }

        public void setFindId(String findId) {
            this.findId = findId;
        }

        public void setPetId(String petId) {
            this.petId = petId;
        }

        public void setUrl(String findUrl) {
            this.findUrl = findUrl;
        }
    }
}
