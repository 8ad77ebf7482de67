/*
 * Holds the pet and device details from a reply: ids, names, model and version. Every field is a
 * string and read-only after parsing.
 */
package com.tortevex.sherpa.biz.bean;

public class BindTermBean {

    public static class ResultBean {

        private String modelName;
        private String petId;
        private String petName;
        private String termId;
        private String termModel;
        private String termName;
        /**
         * Kept as a string, so any version comparison must parse it first.
         */
        private String termVersion;

        public String getModelName() {
            return modelName;
        }

        public String getPetId() {
            return petId;
        }

        public String getPetName() {
            return petName;
        }

        public String getTermId() {
            return termId;
        }

        public String getTermModel() {
            return termModel;
        }

        public String getTermName() {
            return termName;
        }

        public String getTermVersion() {
            return termVersion;
        }
    }
}
