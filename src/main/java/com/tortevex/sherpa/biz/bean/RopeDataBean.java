/*
 * Holds a step-data response: a flag, a message, request and response times, and a result with a
 * list of StepDataBean records, a current-date string and a list of Integer values. Getters and
 * setters read and write fields directly. The result and both lists start null.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class RopeDataBean {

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
         * Each element is a StepDataBean carrying its own start time, end time and step count.
         */
        private List<StepDataBean> stepDayData;
        private String currDate = "";
        /**
         * Holds boxed Integers, so an element may be null, and unboxing a null element into an int
         * throws NullPointerException.
         */
        private List<Integer> stepMonthData;

        public String getCurrDate() {
            return currDate;
        }

        public List<StepDataBean> getStepDayData() {
            return stepDayData;
        }

        public List<Integer> getStepMonthData() {
            return stepMonthData;
        }

        public void setCurrDate(String currDate) {
            this.currDate = currDate;
        }

        public void setStepDayData(List<StepDataBean> stepDayData) {
            this.stepDayData = stepDayData;
        }

        public void setStepMonthData(List<Integer> stepMonthData) {
            this.stepMonthData = stepMonthData;
        }
    }
}
