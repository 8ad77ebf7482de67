/*
 * Holds a breed-list response: an envelope with times, a flag and a message around a ResultBean
 * that wraps a list of BreedListBean entries. Each entry is a flat set of String fields filled
 * through setters and read back unchanged through getters. Every String starts as "", while result
 * and breedList start as null, so a caller must set or check those two before walking the list.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class PetKindBean {

    /**
     * No initializer, so getResult returns null on a fresh object.
     */
    private ResultBean result;
    /**
     * Times are longs that default to 0; nothing in this class fills them in.
     */
    private long req_time=0;
    private long res_time=0;
    /**
     * flag and msg default to "", not null, until a setter overwrites them.
     */
    private String flag="";
    private String msg="";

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
     * Static nested type, so it can be built on its own; it only carries the breed list.
     */
    public static class ResultBean {

        /**
         * Null until setBreedList runs; the setter keeps the reference it is given, so changes to
         * that list show through getBreedList.
         */
        private List<BreedListBean> breedList;

        public List<BreedListBean> getBreedList() {
            return breedList;
        }

        public void setBreedList(List<BreedListBean> breedList) {
            this.breedList = breedList;
        }

        /**
         * One breed entry made entirely of String fields, each starting as "", so a fresh entry
         * returns empty text from every getter.
         */
        public static class BreedListBean {
            private String groupType="";
            private String imgId="";
            private String shape="";
            private String initials="";
            /**
             * iq, shoulderHeight and wight are held as String like the rest, so any numeric
             * comparison or sorting needs the caller to parse them, and a parse of the default ""
             * would fail.
             */
            private String iq="";
            private String pfunction="";
            private String nameEn="";
            private String nameCh="";
            private String hairLength="";
            /**
             * imgId, imgUrl and fileStorePath are three independent fields; nothing here derives
             * one from another, so each must be set on its own.
             */
            private String imgUrl="";
            private String disposition="";
            private String originCountry="";
            private String alias="";
            private String fileStorePath="";
            private String id="";
            private String shoulderHeight="";
            private String wight="";

            public String getAlias() {
                return alias;
            }

            public String getDisposition() {
                return disposition;
            }

            public String getFileStorePath() {
                return fileStorePath;
            }

            public String getGroupType() {
                return groupType;
            }

            public String getHairLength() {
                return hairLength;
            }

            public String getId() {
                return id;
            }

            public String getImgId() {
                return imgId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getInitials() {
                return initials;
            }

            public String getIq() {
                return iq;
            }

            public String getNameCh() {
                return nameCh;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getOriginCountry() {
                return originCountry;
            }

            public String getPfunction() {
                return pfunction;
            }

            public String getShape() {
                return shape;
            }

            public String getShoulderHeight() {
                return shoulderHeight;
            }

            public String getWight() {
                return wight;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setDisposition(String disposition) {
                this.disposition = disposition;
            }

            public void setFileStorePath(String fileStorePath) {
                this.fileStorePath = fileStorePath;
            }

            public void setGroupType(String groupType) {
                this.groupType = groupType;
            }

            public void setHairLength(String hairLength) {
                this.hairLength = hairLength;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgId(String imgId) {
                this.imgId = imgId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setInitials(String initials) {
                this.initials = initials;
            }

            public void setIq(String iq) {
                this.iq = iq;
            }

            public void setNameCh(String nameCh) {
                this.nameCh = nameCh;
            }

            public void setNameEn(String nameEn) {
                this.nameEn = nameEn;
            }

            public void setOriginCountry(String originCountry) {
                this.originCountry = originCountry;
            }

            public void setPfunction(String pfunction) {
                this.pfunction = pfunction;
            }

            public void setShape(String shape) {
                this.shape = shape;
            }

            public void setShoulderHeight(String shoulderHeight) {
                this.shoulderHeight = shoulderHeight;
            }

            public void setWight(String wight) {
                this.wight = wight;
            }
        }
    }
}
