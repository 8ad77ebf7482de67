/*
 * Holds a reply's ration data: two lists of plain strings for ages and shapes, and a list of
 * rations that carry only a name.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class FoodBean {

    public static class ResultBean {

        private List<String> rationAge;
        /**
         * Null unless the parser filled it.
         */
        private List<RationListBean> rationList;
        private List<String> rationShape;

        public List<String> getRationAge() {
            return rationAge;
        }

        public List<RationListBean> getRationList() {
            return rationList;
        }

        public List<String> getRationShape() {
            return rationShape;
        }

        public static class RationListBean {

            private String rationName;

            public String getRationName() {
                return rationName;
            }
        }
    }
}
