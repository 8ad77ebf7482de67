/*
 * Holds a version-check response: the usual envelope of flag, msg, req_time and res_time plus a
 * ResultBean with two int version numbers and a URL string. Everything is reached through plain
 * getters and setters that perform no checks.
 */
package com.tortevex.sherpa.biz.bean;

/**
 * 检查版本
 */
public class CheckVersionBean {

    /**
     * Null until setResult is called; only the envelope fields have defaults.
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

    public static class ResultBean {

        /**
         * Both version numbers default to 0, and nothing here relates the two values, so
         * minVersion may exceed newVersion if it is set that way.
         */
        private int minVersion = 0;
        private int newVersion = 0;
        private String newVersionUrl = "";

        public int getMinVersion() {
            return minVersion;
        }

        public int getNewVersion() {
            return newVersion;
        }

        public String getNewVersionUrl() {
            return newVersionUrl;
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
    }
}
