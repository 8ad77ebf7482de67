/*
 * Holds a response envelope with a flag, a message and two long times around a ResultBean of three
 * int counters. Fields only store and return what the setters give them; strings start empty and
 * numbers at zero, while result stays null until setResult is called.
 */
package com.tortevex.sherpa.biz.bean;

public class FavourBean {

    private long req_time = 0L;
    private long res_time = 0L;
    private String flag = "";
    private String msg = "";
    /**
     * getResult returns null until set, so callers must check it before reading the counters.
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
         * All three counters start at zero and accept any int; none is computed from another.
         */
        private int thumbsupNums = 0;
        private int thumbsupTimes = 0;
        private int activeFraction = 0;

        public int getActiveFraction() {
            return activeFraction;
        }

        public int getThumbsupNums() {
            return thumbsupNums;
        }

        public int getThumbsupTimes() {
            return thumbsupTimes;
        }

        public void setActiveFraction(int activeFraction) {
            this.activeFraction = activeFraction;
        }

        public void setThumbsupNums(int thumbsupNums) {
            this.thumbsupNums = thumbsupNums;
        }

        public void setThumbsupTimes(int thumbsupTimes) {
            this.thumbsupTimes = thumbsupTimes;
        }
    }
}
