/*
 * Holds a list of labels, each with an icon, a label text and a label id, all as strings.
 * labelList has no setter and no initial value, so getLabelList returns null until reflection
 * fills it.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class TypeListBean {

    public static class ResultBean {

        private List<LabelListBean> labelList;

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public static class LabelListBean {

            private String icon;
            private String label;
            private String labelId;

            public String getIcon() {
                return icon;
            }

            public String getLabel() {
                return label;
            }

            public String getLabelId() {
                return labelId;
            }
        }
    }
}
