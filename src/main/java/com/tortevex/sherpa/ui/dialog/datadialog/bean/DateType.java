package com.tortevex.sherpa.ui.dialog.datadialog.bean;

/**
 * What a DatePickDialog lets the user pick: a date, or a date with hour and minute. The format is
 * the pattern that ChooseTimeUtil checks the type by.
 */
public enum DateType {
    TYPE_YMD("yyyy-MM-dd"),
    TYPE_YMDHM("yyyy-MM-dd hh:mm");

    private final String format;

    DateType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
