/*
 * Groups month values under a year, both as text, with setters so code can build the structure
 * itself. monthBean starts as null, so getMonthBean returns null until setMonthBean runs.
 */
package com.tortevex.sherpa.biz.bean;

import java.util.List;

public class YearBean {

    private List<MonthBean> monthBean;
    private String year;

    public List<MonthBean> getMonthBean() {
        return monthBean;
    }

    public String getYear() {
        return year;
    }

    public void setMonthBean(List<MonthBean> monthBean) {
        this.monthBean = monthBean;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public static class MonthBean {

        private String month;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
