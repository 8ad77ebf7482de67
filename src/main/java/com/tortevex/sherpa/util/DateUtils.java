/*
 * Parses and formats date strings in several fixed patterns, compares dates, counts whole minutes
 * between two timestamps, steps a year-month back by one month and names the weekday of a date.
 * The parsing and formatting methods each build a new SimpleDateFormat per call, using the
 * device's default time zone and locale, so no formatter is shared between threads. The only state
 * is a static Context. setAppContext must fill it before weekdayName is called.
 */
package com.tortevex.sherpa.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Static, so one context serves the whole process. Only weekdayName reads it.
     */
    private static Context appContext;

    public static Date parseDateTime(String targetDateTime) throws Exception {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws ParseException when the start of the string does not match the pattern.
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // over into the next year instead of failing.
        return simpleDateFormat.parse(targetDateTime);
    }

    public static boolean isAfter(Date currentDate, Date targetDate) {
        // Strictly after: two equal instants give false.
        if (currentDate.after(targetDate)) {
            return true;
        }
        return false;
    }

    public static Date parseYearMonth(String targetDateTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.parse(targetDateTime);
    }

    /**
     * 根据指定的日期获取一个月前的日期
     *
     * @param currentDateStr 已指定的日期
     * @return 一个月前的日期
     */
    public static String lastMonth(String currentDateStr) {
        Date currentDate = null;
        try {
            // Only the year and month are read, so the parsed date is midnight on day 1 of that
            // month.
            currentDate = DateUtils.parseYearMonth(currentDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(currentDate);//设置当前日期
        // Because the parsed date is day 1, subtracting a month never has to clamp the day. A
        // January input moves to December of the previous year.
        calendar.add(Calendar.MONTH, -1);//月份减一
        return sdf.format(calendar.getTime());
    }

    public static int diffMinutes(String currentDateTime, String targetDateTime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        int di = 0;
        try {
            startDate = sd.parse(currentDateTime);
            endDate = sd.parse(targetDateTime);

            // Positive when targetDateTime is later and negative when it is earlier.
            long diff = endDate.getTime() - startDate.getTime();
            long hours = diff / (1000 * 60 * 60);
            long minutes = diff / (1000 * 60);
            String ht = hours + "-" + (minutes - 60 * hours);
            // hours*60 + (minutes - 60*hours) equals minutes, so the result is the whole-minute
            // difference truncated toward zero. For two times 90 minutes 30 seconds apart, diff is
            // 5,430,000 ms, hours is 1, minutes is 90 and the result is 90.
            di = (int) ((hours * 60) + (minutes - 60 * hours));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays 0 when either string fails to parse, which is the same value that two equal times
        // give.
        return di;
    }

    //现在时间
    public static Date currentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The returned instant keeps its seconds and milliseconds.
        return new Date(System.currentTimeMillis());
    }

    /**
     * Days in the month; month runs from 1 to 12, e.g. (2, 2024) gives 29.
     */
    public static int getMonthDays(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, the month and day 1 are set
        // before the maximum is read.
        calendar.clear();
        // Calendar months are zero-based, hence month - 1.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //设置app上下文
    public static void setAppContext(Context _appContext) {
        appContext = _appContext;
    }

    //将字符串转为时间 yyyy-MM-dd
    public static Date parseDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    //将字符串转为时间 yyyy-MM-dd HH:mm
    public static Date parseDateMinute(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date);
    }

    // 获得当前日期和时间yyyy-MM-dd HH:mm:ss
    public static String nowDateTimeString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date cu = new Date(System.currentTimeMillis());
        return formatter.format(cu);
    }

    // 根据日期获得星期几
    public static String weekdayName(String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //设置时间格式
        Calendar cal = Calendar.getInstance();

        try {
            // On a parse failure cal keeps the current time, so the name of today's weekday is
            // returned.
            cal.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String dateStr = "";
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Each value appends one string
        // resource read through appContext, which setAppContext must have set first.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) dateStr += appContext.getString(2131690340);
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) dateStr += appContext.getString(2131690025);
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) dateStr += appContext.getString(2131690373);
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) dateStr += appContext.getString(2131690433);
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) dateStr += appContext.getString(2131690348);
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) dateStr += appContext.getString(2131689803);
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) dateStr += appContext.getString(2131690283);
        return dateStr;
    }
}
