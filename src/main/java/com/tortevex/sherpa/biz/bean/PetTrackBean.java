/*
 * Holds the reply for tracking a pet's location: a wrapper with req_time, res_time, flag, msg and
 * a ResultBean with a list of GPS points, one current GpsDataBean, an EnclosureDataBean and an
 * isNewRes marker. The types only store values. Coordinates and times are Strings, and accuracy is
 * the only numeric field below the wrapper. The result, the list and both nested objects start as
 * null, so readers must test each one before going deeper.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class PetTrackBean{

    private long req_time = 0;
    private long res_time = 0;
    private String flag = "";
    private String msg = "";
    /**
     * Null until setResult is called.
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
         * gpsList, gpsData and enclosureData have no initializers and stay null until their
         * setters run, unlike isNewRes, which starts as "".
         */
        private List<GpsListBean> gpsList;
        /**
         * This isNewRes is independent of GpsDataBean.isNewRes: setting one leaves the other
         * unchanged, so code that reads both can see different values.
         */
        private String isNewRes = "";
        private GpsDataBean gpsData;
        private EnclosureDataBean enclosureData;

        public EnclosureDataBean getEnclosureData() {
            return enclosureData;
        }

        public GpsDataBean getGpsData() {
            return gpsData;
        }

        public List<GpsListBean> getGpsList() {
            return gpsList;
        }

        public String getIsNewRes() {
            return isNewRes;
        }

        public void setEnclosureData(EnclosureDataBean enclosureData) {
            this.enclosureData = enclosureData;
        }

        public void setGpsData(GpsDataBean gpsData) {
            this.gpsData = gpsData;
        }

        public void setGpsList(List<GpsListBean> gpsList) {
            this.gpsList = gpsList;
        }

        public void setIsNewRes(String isNewRes) {
            this.isNewRes = isNewRes;
        }

        /**
         * A single point in gpsList. It can only be built through the two-argument constructor,
         * because declaring that constructor removes the implicit no-argument one.
         */
        public static class GpsListBean {

            private String termId = "";
            private String petId = "";
            /**
             * latitude and longitude are Strings, so numeric use needs Double.parseDouble, which
             * throws NumberFormatException on the "" default.
             */
            private String latitude = "";
            private String id = "";
            private String time = "";
            private String longitude = "";
            private String createDate = "";

            /**
             * Sets only the two coordinates, so the other five fields keep their "" initializers.
             * For example, new GpsListBean("30.1", "120.2") gives getId() as "" and getTime() as
             * "".
             */
            public GpsListBean(String latitude, String longitude) {
                this.latitude = latitude;
                this.longitude = longitude;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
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

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setId(String id) {
                this.id = id;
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
        }

        /**
         * Carries the same ten fields as PositionBean.ResultBean, but the two types are unrelated,
         * so converting between them means copying each field. It keeps the implicit no-argument
         * constructor, unlike GpsListBean.
         */
        public static class GpsDataBean {
            private String termId = "";
            private String isNewRes = "";
            private String petId = "";
            private String latitude = "";
            private String id = "";
            private String time = "";
            private String longitude = "";
            private String createDate = "";
            private String uptype = "";
            /**
             * Has no initializer, so it starts at Java's default of 0, and an unset accuracy
             * cannot be told apart from a set 0.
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

        /**
         * The four fields have package access, so classes in this package can read or write them
         * without the setters. Each is a separate String that starts as "", and nothing here
         * checks that they form a consistent set.
         */
        public static class EnclosureDataBean {
            String enclosureBr = "";
            String enclosureTr = "";
            String enclosureBl = "";
            String enclosureTl = "";

            public String getEnclosureBl() {
                return enclosureBl;
            }

            public String getEnclosureBr() {
                return enclosureBr;
            }

            public String getEnclosureTl() {
                return enclosureTl;
            }

            public String getEnclosureTr() {
                return enclosureTr;
            }

            public void setEnclosureBl(String enclosureBl) {
                this.enclosureBl = enclosureBl;
            }

            public void setEnclosureBr(String enclosureBr) {
                this.enclosureBr = enclosureBr;
            }

            public void setEnclosureTl(String enclosureTl) {
                this.enclosureTl = enclosureTl;
            }

            public void setEnclosureTr(String enclosureTr) {
                this.enclosureTr = enclosureTr;
            }
        }
    }
}
