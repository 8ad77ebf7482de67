package com.tortevex.sherpa.biz.bean;

/**
 * Reply of pet/qryPetFind2Api: what a lost-pet notice shows, and the notice's id once one exists.
 */
public class FindPetBean {

    public static class ResultBean {
        private String petName;
        private String headImgUrl;
        private String address;
        private String phone;
        private String findId;

        public String getPetName() {
            return petName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getFindId() {
            return findId;
        }
    }
}
