/*
 * Holds an information response: the same flag, message and time fields as the other beans, plus a
 * result made of name, id, model and version strings, several status strings, light settings, a
 * power value and a list of colour entries. Every getter and setter reads or writes one field
 * directly.
 */
package com.tortevex.sherpa.biz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so only the nested ResultBean can be serialized. Serializing
 * this outer object throws NotSerializableException.
 */
public class RopeInfoBean {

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

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping a field makes previously serialized instances unreadable.
     */
    public static class ResultBean implements Serializable{
        private String name = "";
        private String termId = "";
        private String petName = "";
        private String petId = "";
        private String productName = "";
        private String termModel = "";
        private String imgUrl = "";
        private String termVersion = "";
        /**
         * isNewVersion, online, isShare and isOff are Strings rather than booleans, so an unset
         * value is the empty string and tests are string comparisons.
         */
        private String isNewVersion = "";
        private String online = "";
        private String isShare = "";
        private String isOff = "";
        private String lightColor = "";
        private String lightColorCh = "";
        private String lightMode = "";
        private String lightFreq = "";
        /**
         * The only String field here without a default, so getBluetoothMac returns null until it
         * is set, unlike its neighbours.
         */
        private String bluetoothMac;
        /**
         * Starts at 0, so a result that was never filled reports 0 here.
         */
        private int power = 0;

        /**
         * termImei and charge lack the private modifier, so other classes in this package can read
         * and write them directly, bypassing the accessors.
         */
        String termImei = "";
        String charge = "";

        /**
         * Starts null. When set, it must be a serializable List implementation holding
         * LightColorListBean elements, or serializing the ResultBean fails at runtime.
         */
        private List<LightColorListBean> lightColorList;

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getCharge() {
            return charge;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIsNewVersion() {
            return isNewVersion;
        }

        public String getIsOff() {
            return isOff;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getLightColor() {
            return lightColor;
        }

        /**
         * lightColorCh and lightColor are separate fields; nothing here derives one from the
         * other.
         */
        public String getLightColorCh() {
            return lightColorCh;
        }

        public List<LightColorListBean> getLightColorList() {
            return lightColorList;
        }

        public String getLightFreq() {
            return lightFreq;
        }

        public String getLightMode() {
            return lightMode;
        }

        public String getName() {
            return name;
        }

        public String getOnline() {
            return online;
        }

        public String getPetId() {
            return petId;
        }

        public String getPetName() {
            return petName;
        }

        public int getPower() {
            return power;
        }

        public String getProductName() {
            return productName;
        }

        public String getTermId() {
            return termId;
        }

        public String getTermImei() {
            return termImei;
        }

        public String getTermModel() {
            return termModel;
        }

        public String getTermVersion() {
            return termVersion;
        }

        public void setBluetoothMac(String bluetoothMac) {
            this.bluetoothMac = bluetoothMac;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsNewVersion(String isNewVersion) {
            this.isNewVersion = isNewVersion;
        }

        public void setIsOff(String isOff) {
            this.isOff = isOff;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public void setLightColor(String lightColor) {
            this.lightColor = lightColor;
        }

        public void setLightColorCh(String lightColorCh) {
            this.lightColorCh = lightColorCh;
        }

        public void setLightColorList(List<LightColorListBean> lightColorList) {
            this.lightColorList = lightColorList;
        }

        public void setLightFreq(String lightFreq) {
            this.lightFreq = lightFreq;
        }

        public void setLightMode(String lightMode) {
            this.lightMode = lightMode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setPetId(String petId) {
            this.petId = petId;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public void setTermImei(String termImei) {
            this.termImei = termImei;
        }

        public void setTermModel(String termModel) {
            this.termModel = termModel;
        }

        public void setTermVersion(String termVersion) {
            this.termVersion = termVersion;
        }

        /**
         * Implements Serializable because it is reached through lightColorList. A non-serializable
         * element would make serializing the enclosing ResultBean throw NotSerializableException.
         */
        public static class LightColorListBean implements Serializable{
            /**
             * color and colorDesc start empty and are set independently of each other.
             */
            private String color = "";
            private String colorDesc = "";

            public String getColor() {
                return color;
            }

            public String getColorDesc() {
                return colorDesc;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setColorDesc(String colorDesc) {
                this.colorDesc = colorDesc;
            }
        }
    }
}
