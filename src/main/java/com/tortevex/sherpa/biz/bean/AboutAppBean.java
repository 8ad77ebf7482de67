/*
 * Holds one response made of a status envelope (flag, msg, req_time, res_time) and a nested
 * ResultBean of contact, version and link fields, each exposed through a plain getter and setter
 * pair. No method validates or converts anything: every setter stores its argument as given,
 * including null, and every getter returns the stored reference. String fields start as "" and
 * numeric fields as 0, so a freshly constructed instance reads as empty rather than null, while
 * result stays null until setResult runs.
 */
package com.tortevex.sherpa.biz.bean;

/**
 * 关于我们
 */
public class AboutAppBean {

    /**
     * Null until setResult is called, so callers that read getResult().getX() must check it first;
     * the defaults below cover only the envelope fields.
     */
    private ResultBean result;
    private long req_time = 0;
    private long res_time = 0;
    private String flag = "";
    private String msg = "";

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

    /**
     * Every field here has a non-null default, but a setter called with null replaces it, so the
     * defaults hold only for values never set.
     */
    public static class ResultBean {

        private String wx = "";
        private String yhxyUrl = "";
        /**
         * minVersion and newVersion are ints while version is a String, so comparing version
         * against either number needs a conversion that this class does not provide. Both ints
         * read 0 when never set.
         */
        private int minVersion = 0;
        private String web = "";
        private String ysxyUrl = "";
        private String tel = "";
        private String company = "";
        private String newVersionUrl = "";
        private String version = "";
        private String zcxyUrl = "";
        private int newVersion = 0;
        private String wb = "";
        private String wbid = "";

        public String getCompany() {
            return company;
        }

        public int getMinVersion() {
            return minVersion;
        }

        public int getNewVersion() {
            return newVersion;
        }

        public String getNewVersionUrl() {
            return newVersionUrl;
        }

        public String getTel() {
            return tel;
        }

        public String getVersion() {
            return version;
        }

        public String getWb() {
            return wb;
        }

        public String getWbid() {
            return wbid;
        }

        public String getWeb() {
            return web;
        }

        public String getWx() {
            return wx;
        }

        public String getYhxyUrl() {
            return yhxyUrl;
        }

        public String getYsxyUrl() {
            return ysxyUrl;
        }

        public String getZcxyUrl() {
            return zcxyUrl;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setMinVersion(int minVersion) {
            this.minVersion = minVersion;
        }

        public void setNewVersion(int newVersion) {
            this.newVersion = newVersion;
        }

        public void setNewVersionUrl(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }

        public void setWbid(String wbid) {
            this.wbid = wbid;
        }

        public void setWeb(String web) {
            this.web = web;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public void setYhxyUrl(String yhxyUrl) {
            this.yhxyUrl = yhxyUrl;
        }

        public void setYsxyUrl(String ysxyUrl) {
            this.ysxyUrl = ysxyUrl;
        }

        public void setZcxyUrl(String zcxyUrl) {
            this.zcxyUrl = zcxyUrl;
        }
    }
}
