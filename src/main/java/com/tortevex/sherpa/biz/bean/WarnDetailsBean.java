/*
 * Holds the details of one scheduled task in ResultBean: pet, label and icon, timing text, repeat
 * cycle and remark, all as strings read through getters. With no setters or constructor, every
 * field stays null unless reflection fills it.
 */
package com.tortevex.sherpa.biz.bean;

public class WarnDetailsBean {

    public static class ResultBean {

        private String beforeType;
        /**
         * cycleNums is text here, unlike the int in TimerListBean's TaskListBean, so arithmetic on
         * it needs a parse that must handle null or non-numeric text.
         */
        private String cycleNums;
        private String cycleUnit;
        private String icon;
        private String label;
        private String labelId;
        private String petHeadFileId;
        private String petHeadFileUrl;
        private String petId;
        private String petName;
        /**
         * qztiming and timing are separate strings that this class never parses or compares.
         */
        private String qztiming;
        private String remark;
        private String taskId;
        private String timing;
        private String type;
        private String userId;

        public String getBeforeType() {
            return beforeType;
        }

        public String getCycleNums() {
            return cycleNums;
        }

        public String getCycleUnit() {
            return cycleUnit;
        }

        public String getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelId() {
            return labelId;
        }

        public String getPetHeadFileId() {
            return petHeadFileId;
        }

        public String getPetHeadFileUrl() {
            return petHeadFileUrl;
        }

        public String getPetId() {
            return petId;
        }

        public String getPetName() {
            return petName;
        }

        public String getQztiming() {
            return qztiming;
        }

        public String getRemark() {
            return remark;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTiming() {
            return timing;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }
    }
}
