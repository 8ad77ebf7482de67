/*
 * Holds a reply's help questions, each a pair of title and content.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class HelpListBean {

    public static class ResultBean {

        private List<QuestionListBean> questionList;

        /**
         * Null unless the parser filled it.
         */
        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public static class QuestionListBean {

            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
