/*
 * Formats server date strings in the pattern yyyy-MM-dd HH:mm:ss into localized text, using string
 * resources from a context given once through setContext. setContext must run before either
 * formatter; both return an empty string when parsing fails.
 */
package com.tortevex.sherpa.util;

import android.content.Context;

import com.tortevex.sherpa.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    private static Context appContext;

    static public void setContext(Context ctx){
        appContext = ctx;
    }
    public static String formatDate(String local_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(local_time);
            // Date.getYear counts from 1900 and getMonth from 0, which is why the offsets are
            // added.
            return (date.getYear() + 1900) + appContext.getString(R.string.com_year) + (date.getMonth() + 1) + appContext.getString(R.string.com_mouth) + date.getDate() + appContext.getString(R.string.com_day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatTimeAgo(String createTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date nowDate = new Date(System.currentTimeMillis());
        String nowTime = df.format(nowDate);
        Date nowD = nowDate;
        Date create = null;
        try {
            // Formatting and reparsing the current time drops its milliseconds, so both times
            // compare in whole seconds.
            nowD = df.parse(nowTime);
            create = df.parse(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Elapsed seconds; a createTime in the future gives a negative value and lands in the
        // first branch.
        int tag = (int) ((nowD.getTime() - create.getTime()) / 1000);//中间的秒数
        if (tag < 60) {
            return appContext.getString(R.string.com_dinpostjust);
        } else if (tag < 60 * 30) {
            return appContext.getString(R.string.com_minutes_ago,tag / 60);
        } else if(tag < 60*60){
            return appContext.getString(R.string.com_halfanhour_ago);
        } else if (tag < 60 * 60 * 24) {
            // Example: 5400 seconds is past the one-hour mark and yields 5400 / 3600 = 1 hour; the
            // later branches count a month as 30 days and a year as 360 days.
            return appContext.getString(R.string.com_hours_ago, tag / (60 * 60));
        } else if (tag < 60 * 60 * 24 * 15) {
            return appContext.getString(R.string.com_days_aag, tag / (60 * 60 * 24));
        } else if (tag < 60 * 60 * 24 * 30) {
            return appContext.getString(R.string.com_onemonth_ago);
        } else if (tag < 60 * 60 * 24 * 30 * 6) {
            return appContext.getString(R.string.com_months_ago, tag / (60 * 60 * 24 * 30));
        } else if (tag < 60 * 60 * 24 * 30 * 12) {
            return appContext.getString(R.string.com_halfayear_ago);
        } else if(tag >= 60 * 60 * 24 * 30 * 12){
            return appContext.getString(R.string.com_annual_ago, tag / (60 * 60 * 24 * 30 * 12));
        }else{
            return "";
        }
    }

}
