/*
 * Converts between date-time strings, epoch milliseconds and HH:mm text. Each call uses a new
 * SimpleDateFormat in the default time zone.
 */
package com.tortevex.sherpa.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {
    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间字符串解析成毫秒，然后再根据formatter格式化并转换为int
     */
    public static int formatTimeAsInt(String srcTime, String formatter) {
        SimpleDateFormat format2 = new SimpleDateFormat(formatter);
        // With formatter "HH" and a source time of 09:30:00, the text "09" is passed to
        // NumberParser.toInt.
        return NumberParser.toInt(format2.format(new Date(parseToMillis("yyyy-MM-dd HH:mm:ss", srcTime))));
    }

    /**
     * 解析日期字符串，获得long毫秒值
     */
    public static Long parseToMillis(String formatter, String dateStr) {
        try {
            return new SimpleDateFormat(formatter).parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null or unparseable string, returns 0, the epoch.
        // formatTimeAsInt then formats that instant instead of failing.
        return 0l;
    }

    /**
     * 格式化long毫秒值为HH:mm字符串
     */
    public static final String formatHourMinute(long time) {
        SimpleDateFormat formatDateTime = new SimpleDateFormat("HH:mm");
        return formatDateTime.format(new Date(time));
    }
}
