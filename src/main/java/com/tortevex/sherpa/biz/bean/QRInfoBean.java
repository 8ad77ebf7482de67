/*
 * Holds a reply made of the usual wrapper fields and a ResultBean that adds qrCode, countAuth and
 * keeptime to a pet's petId, headImgUrl and name. The types only store values, and result is null
 * until setResult is called.
 */
package com.tortevex.sherpa.biz.bean;

public class QRInfoBean{

    private long req_time = 0;
    private long res_time = 0;
    private String flag = "";
    private String msg = "";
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

        private String petId = "";
        private String headImgUrl = "";
        /**
         * Stored as an opaque String that starts as "". No class here checks or parses it.
         */
        private String qrCode = "";
        private String name = "";
        /**
         * countAuth is a String while keeptime is an int, so a numeric use of countAuth needs
         * parsing, which throws NumberFormatException on the "" default.
         */
        private String countAuth = "";
        /**
         * Starts at 0 and takes any int, so an unset keeptime reads the same as an explicit 0.
         */
        private int keeptime = 0;

        public String getCountAuth() {
            return countAuth;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getKeeptime() {
            return keeptime;
        }

        public String getName() {
            return name;
        }

        public String getPetId() {
            return petId;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setCountAuth(String countAuth) {
            this.countAuth = countAuth;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setKeeptime(int keeptime) {
            this.keeptime = keeptime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPetId(String petId) {
            this.petId = petId;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
