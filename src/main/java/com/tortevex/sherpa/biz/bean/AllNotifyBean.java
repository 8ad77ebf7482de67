/*
 * Holds a reply's list of notifications, each with a title, content, creation date, type, label
 * and the id of the object it points to. Status is the only field with a setter, so it is the one
 * value a screen can change after parsing.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class AllNotifyBean {

    public static class ResultBean {

        private List<NotifyListBean> notifyList;

        /**
         * Null unless the parser filled it; no empty list is created here.
         */
        public List<NotifyListBean> getNotifyList() {
            return notifyList;
        }

        public static class NotifyListBean {

            private String content;
            private String createDate;
            private String id;
            private String labelId;
            private String labelName;
            private String objId;
            private String title;
            private String type;
            private String status;

            public String getContent() {
                return content;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getId() {
                return id;
            }

            public String getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }

            public String getObjId() {
                return objId;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            /**
             * Changes only this local copy; nothing in this class sends the new status anywhere.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
