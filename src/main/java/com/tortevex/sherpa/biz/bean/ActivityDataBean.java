/*
 * Models a nested response: an envelope (flag, msg, req_time, res_time) wrapping a ResultBean that
 * holds a date string, one CurrDataBean and a list of MonthDataBean entries. CurrDataBean in turn
 * carries three single summary objects (SportsDtoBean, GpsDtoBean, NgpsDtoBean) and three lists of
 * per-record beans. Every class is a passive holder: setters store what they are given and getters
 * return the same references, with no copying, validation or unit conversion. Scalar fields start
 * at "" or 0, while every object and list field starts null, so readers must check for null at
 * each level of the tree.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class ActivityDataBean {

    /**
     * Null until setResult runs; the envelope fields below have non-null defaults, but this one
     * does not.
     */
    private ResultBean result;
    private String flag = "";
    private String msg = "";
    private long req_time = 0;
    private long res_time = 0;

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
     * Root of the payload; currData and monthData are set independently, so either can be present
     * without the other.
     */
    public static class ResultBean {

        /**
         * A plain String that is not tied to any date inside currData or monthData; nothing here
         * checks that they agree.
         */
        private String currDate = "";
        private CurrDataBean currData;
        /**
         * getMonthData returns the stored list itself, so adding or removing entries through the
         * returned reference changes this bean's state.
         */
        private List<MonthDataBean> monthData;

        public CurrDataBean getCurrData() {
            return currData;
        }

        public String getCurrDate() {
            return currDate;
        }

        public List<MonthDataBean> getMonthData() {
            return monthData;
        }

        public void setCurrData(CurrDataBean currData) {
            this.currData = currData;
        }

        public void setCurrDate(String currDate) {
            this.currDate = currDate;
        }

        public void setMonthData(List<MonthDataBean> monthData) {
            this.monthData = monthData;
        }

        /**
         * All six reference fields are null by default, and a list may also be set to an empty
         * list, so callers must handle both null and empty before iterating.
         */
        public static class CurrDataBean {

            /**
             * sportsDto, gpsDto and ngpsDto are each a single object and are null until set; the
             * GpsDto and NgpsDto variants can both be present at once.
             */
            private SportsDtoBean sportsDto;
            private GpsDtoBean gpsDto;
            private NgpsDtoBean ngpsDto;
            /**
             * These three lists hold per-record beans, whereas the three Dto fields above each
             * hold one object.
             */
            private List<GpsDataBean> gpsData;
            private List<SleepDataBean> sleepData;
            private List<SportsDataBean> sportsData;

            public List<GpsDataBean> getGpsData() {
                return gpsData;
            }

            public GpsDtoBean getGpsDto() {
                return gpsDto;
            }

            public NgpsDtoBean getNgpsDto() {
                return ngpsDto;
            }

            public List<SleepDataBean> getSleepData() {
                return sleepData;
            }

            public List<SportsDataBean> getSportsData() {
                return sportsData;
            }

            public SportsDtoBean getSportsDto() {
                return sportsDto;
            }

            public void setGpsData(List<GpsDataBean> gpsData) {
                this.gpsData = gpsData;
            }

            public void setGpsDto(GpsDtoBean gpsDto) {
                this.gpsDto = gpsDto;
            }

            public void setNgpsDto(NgpsDtoBean ngpsDto) {
                this.ngpsDto = ngpsDto;
            }

            public void setSleepData(List<SleepDataBean> sleepData) {
                this.sleepData = sleepData;
            }

            public void setSportsData(List<SportsDataBean> sportsData) {
                this.sportsData = sportsData;
            }

            public void setSportsDto(SportsDtoBean sportsDto) {
                this.sportsDto = sportsDto;
            }

            /**
             * A per-record sports entry in which ids and times are Strings and counts and calories
             * are ints.
             */
            public static class SportsDataBean {

                private String petId = "";
                /**
                 * stepsSecond and stepsTotalSecond are int fields separate from steps and
                 * stepsTotal; nothing here keeps any pair consistent, so each must be set on its
                 * own.
                 */
                private int stepsSecond = 0;
                private int steps = 0;
                private String termId = "";
                /**
                 * calorie and calorieTotal are independent ints, and no method here sums records
                 * into the total. An int holds at most 2147483647, so any sum a caller builds
                 * across many records should be checked or widened to long.
                 */
                private int calorieTotal = 0;
                private int calorie = 0;
                /**
                 * startTime, endTime, time and createDate are raw strings with no enforced format,
                 * and each reads "" until set.
                 */
                private String startTime = "";
                private int stepsTotalSecond = 0;
                private String id = "";
                private String time = "";
                private int stepsTotal = 0;
                private String endTime = "";
                private String createDate = "";

                public int getCalorie() {
                    return calorie;
                }

                public int getCalorieTotal() {
                    return calorieTotal;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getEndTime() {
                    return endTime;
                }

                public String getId() {
                    return id;
                }

                public String getPetId() {
                    return petId;
                }

                public String getStartTime() {
                    return startTime;
                }

                public int getSteps() {
                    return steps;
                }

                public int getStepsSecond() {
                    return stepsSecond;
                }

                public int getStepsTotal() {
                    return stepsTotal;
                }

                public int getStepsTotalSecond() {
                    return stepsTotalSecond;
                }

                public String getTermId() {
                    return termId;
                }

                public String getTime() {
                    return time;
                }

                public void setCalorie(int calorie) {
                    this.calorie = calorie;
                }

                public void setCalorieTotal(int calorieTotal) {
                    this.calorieTotal = calorieTotal;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setPetId(String petId) {
                    this.petId = petId;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public void setSteps(int steps) {
                    this.steps = steps;
                }

                public void setStepsSecond(int stepsSecond) {
                    this.stepsSecond = stepsSecond;
                }

                public void setStepsTotal(int stepsTotal) {
                    this.stepsTotal = stepsTotal;
                }

                public void setStepsTotalSecond(int stepsTotalSecond) {
                    this.stepsTotalSecond = stepsTotalSecond;
                }

                public void setTermId(String termId) {
                    this.termId = termId;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }

            /**
             * A single summary object holding three values. Its calorieTotal is a separate field
             * from the per-record calorieTotal in SportsDataBean, and this class does not derive
             * one from the other.
             */
            public static class SportsDtoBean {

                private int calorieLevel = 0;
                private int calorieTotal = 0;
                private String time = "";

                public int getCalorieLevel() {
                    return calorieLevel;
                }

                public int getCalorieTotal() {
                    return calorieTotal;
                }

                public String getTime() {
                    return time;
                }

                public void setCalorieLevel(int calorieLevel) {
                    this.calorieLevel = calorieLevel;
                }

                public void setCalorieTotal(int calorieTotal) {
                    this.calorieTotal = calorieTotal;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }

            /**
             * The fields are package-private rather than private, so other classes in
             * com.tortevex.sherpa.biz.bean can read and write them directly, bypassing the
             * setters.
             */
            public static class GpsDataBean {

                String time = "";
                /**
                 * Coordinates and height are Strings, so numeric use needs parsing. For example,
                 * Double.parseDouble("") on the default value throws NumberFormatException, so an
                 * unset entry must be checked before conversion.
                 */
                String latitude = "";
                String longitude = "";
                String height = "";
                String uptype = "";

                public String getHeight() {
                    return height;
                }

                public String getLatitude() {
                    return latitude;
                }

                public String getLongitude() {
                    return longitude;
                }

                public String getTime() {
                    return time;
                }

                public String getUptype() {
                    return uptype;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public void setLatitude(String latitude) {
                    this.latitude = latitude;
                }

                public void setLongitude(String longitude) {
                    this.longitude = longitude;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setUptype(String uptype) {
                    this.uptype = uptype;
                }
            }

            /**
             * GpsDtoBean and NgpsDtoBean declare the same ten fields with the same types and
             * defaults, but they are unrelated types, so one cannot be assigned or cast to the
             * other. Moving data between them means copying each field.
             */
            public static class GpsDtoBean {

                /**
                 * accuracy is an int while latitude and longitude are Strings, so only accuracy
                 * can be compared numerically without parsing.
                 */
                private int accuracy = 0;
                private String createDate = "";
                private String id = "";
                /**
                 * isNewRes is a String, not a boolean, and its values are not checked here.
                 */
                private String isNewRes = "";
                private String latitude = "";
                private String longitude = "";
                private String petId = "";
                /**
                 * petId and termId are identifier Strings here, as they are in SportsDataBean and
                 * MonthDataBean; nothing links them across beans.
                 */
                private String termId = "";
                private String time = "";
                private String uptype = "";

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
             * Mirrors GpsDtoBean field for field, but the two share no supertype, so a field added
             * to one is absent from the other unless it is added there too.
             */
            public static class NgpsDtoBean {

                /**
                 * accuracy is the only numeric field; all identifiers and coordinates are Strings
                 * defaulting to "".
                 */
                private int accuracy = 0;
                private String createDate = "";
                private String id = "";
                private String isNewRes = "";
                private String latitude = "";
                private String longitude = "";
                private String petId = "";
                private String termId = "";
                private String time = "";
                private String uptype = "";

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

        }

        /**
         * A month entry whose fields are package-private, so they can be reached directly from the
         * same package as well as through the accessors.
         */
        public static class MonthDataBean {

            String petId = "";
            /**
             * Backs two accessor pairs: getDateStr/setDateStr and getDaysStr/setDaysStr both read
             * and write this one field. For example, setDateStr("a") followed by getDaysStr()
             * returns "a".
             */
            String daysStr = "";
            /**
             * status and isReliable are Strings with no checked set of values.
             */
            String status = "";
            String isReliable = "";
            /**
             * calorieTotal and calorieLevel are plain ints defaulting to 0, so an unset entry
             * cannot be told apart from a real zero by its value alone.
             */
            int calorieTotal = 0;
            int calorieLevel = 0;

            public int getCalorieLevel() {
                return calorieLevel;
            }

            public int getCalorieTotal() {
                return calorieTotal;
            }

            /**
             * Returns the same value as getDaysStr; there is no separate dateStr field.
             */
            public String getDateStr() {
                return daysStr;
            }

            public String getDaysStr() {
                return daysStr;
            }

            public String getIsReliable() {
                return isReliable;
            }

            public String getPetId() {
                return petId;
            }

            public String getStatus() {
                return status;
            }

            public void setCalorieLevel(int calorieLevel) {
                this.calorieLevel = calorieLevel;
            }

            public void setCalorieTotal(int calorieTotal) {
                this.calorieTotal = calorieTotal;
            }

            public void setDateStr(String daysStr) {
                this.daysStr = daysStr;
            }

            public void setDaysStr(String daysStr) {
                this.daysStr = daysStr;
            }

            public void setIsReliable(String isReliable) {
                this.isReliable = isReliable;
            }

            public void setPetId(String petId) {
                this.petId = petId;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
