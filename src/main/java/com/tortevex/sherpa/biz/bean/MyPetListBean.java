/*
 * Holds a list of pets, each with an id, a name and a head image URL. ResultBean's list has no
 * setter and no initial value, so getPetList returns null unless reflection fills it.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class MyPetListBean {

    public static class ResultBean {

        private List<PetListBean> petList;

        public List<PetListBean> getPetList() {
            return petList;
        }

        public static class PetListBean {

            private String id;
            private String name;
            private String headImgUrl;

            public PetListBean() {
            }

            /**
             * The three-argument constructor builds an entry directly; the no-argument one leaves
             * all three fields null.
             */
            public PetListBean(String id, String name, String headImgUrl) {
                this.id = id;
                this.name = name;
                this.headImgUrl = headImgUrl;
            }

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
