/*
 * Holds a response envelope around a ResultBean of pet and term lists. The envelope fields have no
 * initializers, so flag and msg read null and the times read zero until set.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    private String flag;
    private String msg;
    private long req_time;
    private long res_time;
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
        private List<PetBean> petList;
        private List<TermBean> termList;


        /**
         * A null petList yields a fresh empty list, so callers can iterate without a null check;
         * entries added to that returned list are not stored here, and the field stays null.
         */
        public List<PetBean> getPetList() {
            return petList == null ? new ArrayList<>() : petList;
        }

        /**
         * Same rule for termList: a null field gives a new empty list on each call.
         */
        public List<TermBean> getTermList() {
            return termList == null ? new ArrayList<>() : termList;
        }

        public void setPetList(List<PetBean> petList) {
            this.petList = petList;
        }

        public void setTermList(List<TermBean> termList) {
            this.termList = termList;
        }

    }
}
