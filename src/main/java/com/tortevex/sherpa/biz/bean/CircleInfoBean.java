/*
 * Carries a response envelope around a ResultBean that describes one terminal and its pet through
 * identity, model, network, light, power and sharing fields, plus a list of LightColorListBean
 * color entries. ResultBean and LightColorListBean implement Serializable while the outer class
 * does not, so only the result part can go through Java serialization. Every accessor stores or
 * returns the field as it is; Strings start as "", ints as 0 and lightColorList as null.
 */
package com.tortevex.sherpa.biz.bean;

import java.io.Serializable;
import java.util.List;

public class CircleInfoBean {

    /**
     * Null until set. The outer class is not Serializable, so writing a CircleInfoBean itself with
     * ObjectOutputStream throws NotSerializableException, while its ResultBean can be serialized
     * on its own.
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
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or retyping a field changes that value, and data serialized before the change then
     * fails to deserialize with InvalidClassException.
     */
    public static class ResultBean implements Serializable {

        private String termSize = "";
        /**
         * lightColor and lightColorCh are separate Strings; nothing here keeps them matched to
         * each other or to an entry in lightColorList.
         */
        private String lightColorCh = "";
        private String petId = "";
        private String netType = "";
        private String lightColor = "";
        private String termVersion = "";
        private String termModel = "";
        private String productName = "";
        /**
         * isNewVersion is a String flag, not a boolean, and its values are not checked here.
         */
        private String isNewVersion = "";
        /**
         * lightKeepTime and power are the only int fields, and both read 0 when unset, which
         * cannot be told apart from a real zero.
         */
        private int lightKeepTime = 0;
        private String petName = "";
        private String enclosure = "";
        private String imgUrl = "";
        private String termColor = "";
        private String wifiName = "";
        private String name = "";
        private int power = 0;
        private String powerAdvise = "";
        /**
         * Serializing ResultBean also serializes this list, so the List implementation stored here
         * must itself be Serializable, as ArrayList is; a non-serializable List makes writeObject
         * throw NotSerializableException. A null list serializes without error.
         */
        private List<LightColorListBean> lightColorList;
        /**
         * These six fields are package-private, so classes in the same package can change them
         * without going through the setters; like the private fields above, they are Strings
         * defaulting to "".
         */
        String termId = "";
        String isShare = "";
        String charge = "";
        String wifiMac = "";
        String bluetoothMac = "";
        String termImei = "";

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getCharge() {
            return charge;
        }

        public String getEnclosure() {
            return enclosure;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIsNewVersion() {
            return isNewVersion;
        }

        public String getIsShare() {
            return isShare;
        }

        public String getLightColor() {
            return lightColor;
        }

        public String getLightColorCh() {
            return lightColorCh;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean.
         */
        public List<LightColorListBean> getLightColorList() {
            return lightColorList;
        }

        public int getLightKeepTime() {
            return lightKeepTime;
        }

        public String getName() {
            return name;
        }

        public String getNetType() {
            return netType;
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

        public String getPowerAdvise() {
            return powerAdvise;
        }

        public String getProductName() {
            return productName;
        }

        public String getTermColor() {
            return termColor;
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

        public String getTermSize() {
            return termSize;
        }

        public String getTermVersion() {
            return termVersion;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        public String getWifiName() {
            return wifiName;
        }

        public void setBluetoothMac(String bluetoothMac) {
            this.bluetoothMac = bluetoothMac;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setEnclosure(String enclosure) {
            this.enclosure = enclosure;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsNewVersion(String isNewVersion) {
            this.isNewVersion = isNewVersion;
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

        public void setLightKeepTime(int lightKeepTime) {
            this.lightKeepTime = lightKeepTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNetType(String netType) {
            this.netType = netType;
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

        public void setPowerAdvise(String powerAdvise) {
            this.powerAdvise = powerAdvise;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTermColor(String termColor) {
            this.termColor = termColor;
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

        public void setTermSize(String termSize) {
            this.termSize = termSize;
        }

        public void setTermVersion(String termVersion) {
            this.termVersion = termVersion;
        }

        public void setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        /**
         * Serializable so that it can travel inside a serialized ResultBean's lightColorList. Like
         * ResultBean, it declares no serialVersionUID, so the same rule applies when its fields
         * change.
         */
        public static class LightColorListBean implements Serializable {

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
