/*
 * Holds a response envelope around a ResultBean of progress and status fields. The ResultBean
 * fields are package-private strings, except downloadall and downloaded, which are ints defaulting
 * to zero; getters and setters pass them through without checks. Two getter and setter pairs,
 * getDownloaall/setDownloaall and getDownloadall/setDownloadall, read and write the same
 * downloadall field, so a value set under one name is read back under the other.
 */
package com.tortevex.sherpa.biz.bean;

public class FirmUpdateBeanProgress {

    private long req_time = 0L;
    private long res_time = 0L;
    private String flag = "";
    private String msg = "";
    /**
     * Null until setResult is called; the progress fields cannot be read before then.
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
         * These fields have no access modifier, so other classes in this package can read and
         * write them directly without going through the setters.
         */
        String code = "";
        String codeMsg = "";
        String desc = "";
        /**
         * No initializer: the language default of zero applies, so before any set both counts read
         * as 0.
         */
        int downloadall;
        int downloaded;
        String errCode = "";
        /**
         * hasNewVersion and isWait are strings, not booleans, so their values are kept exactly as
         * given and callers must compare text.
         */
        String hasNewVersion = "";
        String isWait = "";
        String tel = "";
        String willDownTime = "";
        String willUpTime = "";

        public String getCode() {
            return code;
        }

        public String getCodeMsg() {
            return codeMsg;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Reads the same field as getDownloadall below; the two always return the same number.
         */
        public int getDownloaall() {
            return downloadall;
        }

        public int getDownloadall() {
            return downloadall;
        }

        public int getDownloaded() {
            return downloaded;
        }

        public String getErrCode() {
            return errCode;
        }

        public String getHasNewVersion() {
            return hasNewVersion;
        }

        public String getIsWait() {
            return isWait;
        }

        public String getTel() {
            return tel;
        }

        public String getWillDownTime() {
            return willDownTime;
        }

        public String getWillUpTime() {
            return willUpTime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCodeMsg(String codeMsg) {
            this.codeMsg = codeMsg;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Writes the same field as setDownloadall; whichever of the two is called last wins.
         */
        public void setDownloaall(int downloadall) {
            this.downloadall = downloadall;
        }

        public void setDownloadall(int downloadall) {
            this.downloadall = downloadall;
        }

        public void setDownloaded(int downloaded) {
            this.downloaded = downloaded;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public void setHasNewVersion(String hasNewVersion) {
            this.hasNewVersion = hasNewVersion;
        }

        public void setIsWait(String isWait) {
            this.isWait = isWait;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setWillDownTime(String willDownTime) {
            this.willDownTime = willDownTime;
        }

        public void setWillUpTime(String willUpTime) {
            this.willUpTime = willUpTime;
        }
    }
}
