/*
 * Holds the reply for one position fix: a wrapper with req_time, res_time, flag, msg and a
 * ResultBean with the location fields. The types only store values, with no checks. result is null
 * until setResult is called, while the location Strings start as "" and accuracy starts at 0.
 */
package com.tortevex.sherpa.biz.bean;

public class PositionBean{

    private long req_time = 0;
    private long res_time = 0;
    private String flag = "";
    private String msg = "";
    /**
     * Null until setResult is called, so getResult must be checked before its fields are read.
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

    /**
     * Has the same field set as PetTrackBean.ResultBean.GpsDataBean but is unrelated to it, so one
     * cannot be passed where the other is expected.
     */
    public static class ResultBean {

        private String termId = "";
        private String uptype = "";
        private String isNewRes = "";
        private String petId = "";
        /**
         * The coordinates are Strings, so numeric use needs parsing, which throws
         * NumberFormatException on the "" default.
         */
        private String latitude = "";
        private String id = "";
        private String time = "";
        private String longitude = "";
        private String createDate = "";
        /**
         * Has no initializer, so it defaults to 0, and an unset value reads the same as an
         * accuracy of 0.
         */
        private int accuracy;

        public int getAccuracy() {
            return accuracy;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        public String getIsNewRes() {
            return isNewRes;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPetId() {
            return petId;
        }

        public String getTermId() {
            return termId;
        }

        public String getTime() {
            return time;
        }

        public String getUptype() {
            return uptype;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRes(String isNewRes) {
            this.isNewRes = isNewRes;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setPetId(String petId) {
            this.petId = petId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUptype(String uptype) {
            this.uptype = uptype;
        }
    }
}
