/*
 * Holds a reply made of the usual wrapper fields and a ResultBean with a pet's petId, headImgUrl
 * and name, all Strings that start as "". result stays null until setResult is called.
 */
package com.tortevex.sherpa.biz.bean;

public class QRCodeBean{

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

    /**
     * Its three fields also appear in QRInfoBean.ResultBean, but the classes are unrelated, so
     * moving values between them means copying each field.
     */
    public static class ResultBean {

        private String petId = "";
        private String headImgUrl = "";
        private String name = "";

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getName() {
            return name;
        }

        public String getPetId() {
            return petId;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPetId(String petId) {
            this.petId = petId;
        }
    }
}
