/*
 * Holds one step record of start and end time strings and a step count. It can be built empty,
 * filled by copy, or built from calendar fields plus a duration.
 */
package com.tortevex.sherpa.biz.bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StepDataBean {

    private String startTime = "";
    private String endTime = "";
    private int steps = 0;

    public StepDataBean()
    {
        startTime = "";
        endTime = "";
        steps = 0;
    }


    /**
     * Copies only the two time strings; steps keeps its current value.
     */
    public boolean copy(StepDataBean stepDataBean)
    {
        if(stepDataBean == null)
            return false;

        startTime = stepDataBean.getStartTime();
        endTime = stepDataBean.getEndTime();
        return true;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSteps() {
        return steps;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /**
     * Calendar months start at 0. durationSeconds*1000 is computed in int, so it overflows beyond
     * 2147483 seconds. For example, hour 8, minute 0, second 0 with a duration of 90 gives an end
     * time of 08:01:30 on the same day.
     */
    public StepDataBean(int year, int month, int day, int hour, int minute, int second,int durationSeconds,int steps)
    {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar time = Calendar.getInstance();
        time.set(year,month,day,hour,minute,second);
        startTime = dateFormat.format(time.getTimeInMillis());
        endTime = dateFormat.format(time.getTimeInMillis()+durationSeconds*1000);
        this.steps = steps;
    }
}
