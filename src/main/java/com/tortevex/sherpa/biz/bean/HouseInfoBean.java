/*
 * Holds a reply made of a flag, a message and two long timestamps around one ResultBean, which
 * carries a device's settings and state plus a list of LightColorListBean entries that pair a
 * color with its description. Every String starts as "" and every int or long starts at a set
 * default, so those getters return non-null text until a setter passes null. Only result and
 * lightColorList start null. Only the two nested classes implement Serializable, so a ResultBean
 * can go through Java serialization while the outer wrapper cannot.
 */
package com.tortevex.sherpa.biz.bean;

import java.io.Serializable;
import java.util.List;

public class HouseInfoBean {

    /**
     * flag and msg are stored exactly as given and nothing here interprets them, so callers
     * compare the text themselves.
     */
    private String flag = "";
    private String msg = "";
    /**
     * req_time and res_time stay 0 until set, and no unit or ordering between the two is checked
     * here.
     */
    private long req_time = 0;
    private long res_time = 0;
    /**
     * Null until setResult is called, so callers must check it before reading any device field.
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
     * Serializable, so it can travel on its own. It holds only Strings, ints and a List of
     * LightColorListBean, so Java can serialize it as long as the List instance itself is
     * serializable.
     */
    public static class ResultBean implements Serializable {

        private String imgUrl = "";
        private String isNewVersion = "";
        private String isOff = "";
        private String isShare = "";
        private String lightColor = "";
        private String lightColorCh = "";
        private String name = "";
        private String online = "";
        private String petId = "";
        private String petName = "";
        private String productName = "";
        /**
         * temperature and temperatureSet are kept as text while the limits below are ints, so
         * comparing them needs a parse by the caller, and that parse must cope with the ""
         * default.
         */
        private String temperature = "";
        private String temperatureMode = "";
        private String temperatureSet = "";
        private String termId = "";
        private String termModel = "";
        private String termVersion = "";
        private String weightResetDate = "";
        private String wifiMac = "";
        private String wifiName = "";
        /**
         * Has no access modifier, so classes in the same package can read or write it directly
         * without going through getTermImei and setTermImei.
         */
        String termImei = "";

        /**
         * The defaults 10, 35 and 35 hold until the setters replace them. The setters accept any
         * int, so any ordering among the three limits is up to whoever sets them.
         */
        private int temperatureMin = 10;
        private int temperatureMax = 35;
        private int temperatureWarn = 35;

        /**
         * Null until setLightColorList runs, so a caller must null-check it before iterating. The
         * getter returns the stored list itself, so edits through it change this bean.
         */
        private List<LightColorListBean> lightColorList;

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

        public String getLightColorCh() {
            return lightColorCh;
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

        public String getProductName() {
            return productName;
        }

        public String getTemperature() {
            return temperature;
        }

        public int getTemperatureMax() {
            return temperatureMax;
        }

        public int getTemperatureMin() {
            return temperatureMin;
        }

        public String getTemperatureMode() {
            return temperatureMode;
        }

        public String getTemperatureSet() {
            return temperatureSet;
        }

        public int getTemperatureWarn() {
            return temperatureWarn;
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

        public String getWeightResetDate() {
            return weightResetDate;
        }

        public String getWifiMac() {
            return wifiMac;
        }

        public String getWifiName() {
            return wifiName;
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

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setTemperatureMax(int temperatureMax) {
            this.temperatureMax = temperatureMax;
        }

        public void setTemperatureMin(int temperatureMin) {
            this.temperatureMin = temperatureMin;
        }

        public void setTemperatureMode(String temperatureMode) {
            this.temperatureMode = temperatureMode;
        }

        public void setTemperatureSet(String temperatureSet) {
            this.temperatureSet = temperatureSet;
        }

        public void setTemperatureWarn(int temperatureWarn) {
            this.temperatureWarn = temperatureWarn;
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

        public void setWeightResetDate(String weightResetDate) {
            this.weightResetDate = weightResetDate;
        }

        public void setWifiMac(String wifiMac) {
            this.wifiMac = wifiMac;
        }

        public void setWifiName(String wifiName) {
            this.wifiName = wifiName;
        }

        public List<LightColorListBean> getLightColorList() {
            return lightColorList;
        }

        /**
         * Stores the reference as given, and passing null puts the field back to its starting
         * state.
         */
        public void setLightColorList(List<LightColorListBean> lightColorList) {
            this.lightColorList = lightColorList;
        }

        /**
         * Serializable like its parent, so a ResultBean holding a filled list can still be
         * serialized. Both fields default to "".
         */
        public static class LightColorListBean implements Serializable {
            /**
             * color :
             * colorDesc :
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
