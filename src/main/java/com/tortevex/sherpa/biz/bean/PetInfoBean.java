/*
 * Holds the reply for a single pet's profile: a wrapper with req_time, res_time, flag, msg and a
 * nested ResultBean with the pet's details and a list of TermBean entries. The types only store
 * values; getters return the fields and setters replace them, with no checks. String fields start
 * as "" and int and long fields start as 0. result starts as null, while termList starts as an
 * empty list, so a fresh ResultBean can be iterated without a null test.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.ArrayList;
import java.util.List;

public class PetInfoBean{

    /**
     * The wrapper fields repeat those of the other reply beans in this package, but there is no
     * shared supertype, so code that reads flag or msg has to handle each wrapper class on its
     * own.
     */
    private long req_time = 0;
    private long res_time = 0;
    private String flag = "";
    private String msg = "";
    /**
     * Null until setResult is called, so getResult must be checked before its fields are read.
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
     * Named PetInfoBean.ResultBean outside this class. It is a separate type from the ResultBean
     * in every other wrapper and from the nested PetHomeBean.ResultBean.PetInfoBean, though
     * several field names match.
     */
    public static class ResultBean {

        private String id = "";
        private String userId = "";
        private String name = "";
        private String headImgUrl = "";
        private String motto = "";
        private String gender = "";
        /**
         * birthday, weight and the other descriptive values are free Strings with no format check,
         * so a value such as "" or any text is stored as given.
         */
        private String birthday = "";
        private String breeds = "";
        private String weight = "";
        private String kidney = "";
        private String sterilization = "";
        private String ration = "";
        private String typeId = "";
        private String typeName = "";
        /**
         * The three activity values are ints that start at 0, and the setters accept any int,
         * negatives included.
         */
        private int activeGrade = 0;
        private int activeFraction = 0;
        private int upActiveFraction = 0;
        private String isAuth = "";
        /**
         * termControll and friendsSub are Strings that start as "", so a test on them needs equals
         * against the expected text.
         */
        private String termControll = "";
        private String friendsSub = "";
        /**
         * Starts as an empty ArrayList, so getTermList().add(...) works on a fresh bean. Passing
         * null to setTermList removes that guarantee, and getTermList then returns null.
         */
        private List<TermBean> termList = new ArrayList<>();

        public int getActiveFraction() {
            return activeFraction;
        }

        public int getActiveGrade() {
            return activeGrade;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBreeds() {
            return breeds;
        }

        public String getFriendsSub() {
            return friendsSub;
        }

        public String getGender() {
            return gender;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getId() {
            return id;
        }

        public String getIsAuth() {
            return isAuth;
        }

        public String getKidney() {
            return kidney;
        }

        public String getMotto() {
            return motto;
        }

        public String getName() {
            return name;
        }

        public String getRation() {
            return ration;
        }

        public String getSterilization() {
            return sterilization;
        }

        public String getTermControll() {
            return termControll;
        }

        /**
         * Returns the live list rather than a copy, so adding or removing through the returned
         * reference changes this bean.
         */
        public List<TermBean> getTermList() {
            return termList;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getUpActiveFraction() {
            return upActiveFraction;
        }

        public String getUserId() {
            return userId;
        }

        public String getWeight() {
            return weight;
        }

        public void setActiveFraction(int activeFraction) {
            this.activeFraction = activeFraction;
        }

        public void setActiveGrade(int activeGrade) {
            this.activeGrade = activeGrade;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBreeds(String breeds) {
            this.breeds = breeds;
        }

        public void setFriendsSub(String friendsSub) {
            this.friendsSub = friendsSub;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAuth(String isAuth) {
            this.isAuth = isAuth;
        }

        public void setKidney(String kidney) {
            this.kidney = kidney;
        }

        public void setMotto(String motto) {
            this.motto = motto;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRation(String ration) {
            this.ration = ration;
        }

        public void setSterilization(String sterilization) {
            this.sterilization = sterilization;
        }

        public void setTermControll(String termControll) {
            this.termControll = termControll;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list are seen through
         * getTermList.
         */
        public void setTermList(List<TermBean> termList) {
            this.termList = termList;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUpActiveFraction(int upActiveFraction) {
            this.upActiveFraction = upActiveFraction;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWeight(String weight) {
            this.weight = weight;

        }

        /**
         * The fields have package access, so any class in com.tortevex.sherpa.biz.bean can read or
         * write them directly without going through the setters. They start as "".
         */
        public static class TermBean {

            String id = "";
            String name = "";
            String model = "";

            public String getId() {
                return id;
            }

            public String getModel() {
                return model;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
