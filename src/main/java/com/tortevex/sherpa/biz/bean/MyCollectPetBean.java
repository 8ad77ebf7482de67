/*
 * Holds a reply listing collected pets. Unlike the other beans here, the outer class has its own
 * result field, so the parsed result is reached through getResult().
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class MyCollectPetBean {

    private ResultBean result;

    /**
     * Null unless the parser set the result field.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<PetListBean> petList;

        public List<PetListBean> getPetList() {
            return petList;
        }

        /**
         * Each pet carries initials, a string flag isDel and its owner's userId, as well as a name
         * and image.
         */
        public static class PetListBean {

            private String headImgUrl;
            private String id;
            private String initials;
            private String isDel;
            private String name;
            private String userId;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getInitials() {
                return initials;
            }

            public String getIsDel() {
                return isDel;
            }

            public String getName() {
                return name;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
