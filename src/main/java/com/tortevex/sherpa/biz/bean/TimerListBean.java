/*
 * Holds a list of scheduled tasks, each with a pet, a label and icon, timing text and a repeat
 * cycle. ResultBean wraps the list and TaskListBean is one entry. Both have getters only, so their
 * values arrive by reflection and other code can only read them.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class TimerListBean {

    public static class ResultBean {

        /**
         * taskList has no initial value, so getTaskList returns null rather than an empty list
         * when nothing filled it.
         */
        private List<TaskListBean> taskList;

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * Has the same fields as WarnDetailsBean.ResultBean plus liStatus and status, but the two
         * are separate types, so one cannot stand in for the other.
         */
        public static class TaskListBean {

            private String beforeType;
            /**
             * cycleNums is an int here that reads 0 when unset, while WarnDetailsBean keeps it as
             * text, so moving a value between them needs a conversion.
             */
            private int cycleNums;
            private String cycleUnit;
            private String icon;
            private String label;
            private String labelId;
            private String liStatus;
            private String petHeadFileId;
            private String petHeadFileUrl;
            private String petId;
            private String petName;
            private String qztiming;
            private String remark;
            private String status;
            private String taskId;
            /**
             * timing and qztiming are both plain text; the class parses neither, so their format
             * is up to whoever reads them.
             */
            private String timing;
            private String type;
            private String userId;

            public String getBeforeType() {
                return beforeType;
            }

            public int getCycleNums() {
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

            public String getLiStatus() {
                return liStatus;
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

            public String getStatus() {
                return status;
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
}
