/*
 * Holds a response envelope plus a nested ResultBean of a date, two ids, and sleep and weight
 * lists. The envelope's result field is typed as ActivityDataBean.ResultBean, not this file's own
 * ResultBean, so getResult and setResult do not take the nested type declared here. The nested
 * ResultBean starts with empty lists and can take over another instance's values through copy.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.ArrayList;
import java.util.List;

public class HouseDataBean {

    private String flag = "";
    private String msg = "";
    private long req_time = 0L;
    private long res_time = 0L;
    private ActivityDataBean.ResultBean result;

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

    public ActivityDataBean.ResultBean getResult() {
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

    public void setResult(ActivityDataBean.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String currDate = "";
        private String petId = "";
        private List<SleepDataBean> sleepData;
        private String termId = "";
        private List<WeightDataBean> weightData;

        /**
         * Both lists start as empty ArrayLists, so a new bean can be iterated without a null
         * check; the setters can still replace them with null.
         */
        public ResultBean() {
            sleepData = new ArrayList<>();
            weightData = new ArrayList<>();
        }

        /**
         * Returns false and changes nothing when bean is null; otherwise takes over all five
         * fields and returns true. The lists are shared, not copied, so adding to this bean's
         * sleepData afterwards also changes the source bean's list.
         */
        public boolean copy(ResultBean bean) {
            if (bean == null) return false;

            this.currDate = bean.getCurrDate();
            this.petId = bean.getPetId();
            this.termId = bean.getTermId();
            this.sleepData = bean.getSleepData();
            this.weightData = bean.getWeightData();
            return true;
        }


        public String getCurrDate() {
            return currDate;
        }

        public String getPetId() {
            return petId;
        }

        public List<SleepDataBean> getSleepData() {
            return sleepData;
        }

        public String getTermId() {
            return termId;
        }

        public List<WeightDataBean> getWeightData() {
            return weightData;
        }

        public void setCurrDate(String currDate) {
            this.currDate = currDate;
        }

        public void setPetId(String petId) {
            this.petId = petId;
        }

        public void setSleepData(List<SleepDataBean> sleepData) {
            this.sleepData = sleepData;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public void setWeightData(List<WeightDataBean> weightData) {
            this.weightData = weightData;
        }
    }
}
