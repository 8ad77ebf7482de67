/*
 * Turns a list of timer tasks into the days of one month that carry a timer, together with
 * matching notice beans. getMonthSchemes clears and refills the two shared lists, schemes and
 * notices, so getNotices must be called after it and returns only the latest results. Both lists
 * are returned as the live fields, which the next call clears. A one-off task is added at its own
 * date, and a repeating task is stepped through the month by its cycle.
 */
package com.tortevex.sherpa.util;

import com.haibin.calendarview.Calendar;
import com.tortevex.sherpa.biz.bean.LocalNoticeBean;
import com.tortevex.sherpa.biz.bean.TimerListBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;

/**
 * 根据定时器列表，计算当月每天是否有定时器
 */
public class TimerCalendarHelper {
    private List<Calendar> schemes = new ArrayList<>();
    private List<LocalNoticeBean> notices = new ArrayList<>();

    private void addNotice(Date date, TimerListBean.ResultBean.TaskListBean bean) {
        int year = date.getYear() + 1900;//getYear()类变量是基于1900年的增量,所以要+1900即实际时间数值
        int month = date.getMonth() + 1;//取值范围0-11，所以要+1
        int day = date.getDate();
        Calendar calendarDay = new Calendar();
        calendarDay.setYear(year);
        calendarDay.setMonth(month);
        calendarDay.setDay(day);
        // Every flagged day gets scheme "2". Two tasks on the same day add two entries to schemes.
        calendarDay.setScheme("2");
        schemes.add(calendarDay);
        LocalNoticeBean n = new LocalNoticeBean(bean.getTaskId(), bean.getPetHeadFileUrl(), bean.getStatus(), bean.getLabel(), bean.getLabelId(), bean.getIcon(),
                bean.getPetId(), bean.getBeforeType(), bean.getQztiming(), bean.getUserId(), year + "-" + month + "-" + day);
        // Notices are deduplicated through contains, that is, through LocalNoticeBean.equals. The
        // date string has no zero padding, so month 3, day 5 is written as 3-5 after the year.
        if (!notices.contains(n)) {
            notices.add(n);
        }
    }

    /**
     * 按月返回日期是否需要显示标志
     */
    public List<Calendar> getMonthSchemes(int year, int month, List<TimerListBean.ResultBean.TaskListBean> taskList) throws ParseException {
        // The Date constructor takes the year as an offset from 1900 and a zero-based month,
        // giving midnight on day 1 in the default zone. monthEnd is day 1 of the next month and is
        // exclusive.
        Date monthStart = new Date(year - 1900, month - 1, 1);
        Date monthEnd = new DateTime(monthStart).plusMonths(1).toDate();
        schemes.clear();
        notices.clear();
        for (int i = 0; i < taskList.size(); i++) {
            TimerListBean.ResultBean.TaskListBean taskListBean = taskList.get(i);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // An unparseable timing throws ParseException out of this method and leaves the lists
            // partly filled.
            Date timing = df.parse(taskListBean.getTiming());
            if (taskListBean.getType().equals("1")) {
                //重复周期==不重复==一个定时器
                addNotice(timing, taskListBean);
            } else if (taskListBean.getType().equals("9")) {
                //按指定周期进行重复，一个定时器可能有多个时间点
                DateTime c = new DateTime(timing);
                int repeatCount = 1;                //重复次数
                DurationFieldType field = null;
                if (taskListBean.getCycleUnit().equals("D")) {
                    field = DurationFieldType.days();
                } else if (taskListBean.getCycleUnit().equals("W")) {
                    field = DurationFieldType.weeks();
                } else if (taskListBean.getCycleUnit().equals("M")) {
                    field = DurationFieldType.months();
                } else if (taskListBean.getCycleUnit().equals("Y")) {
                    field = DurationFieldType.years();
                } else {
                    // An unknown cycle unit ends the whole for loop, so later tasks in the list
                    // are not processed.
                    break;
                }
                while (timing.before(monthStart)) {
                    // Each occurrence is the original start plus cycleNums times repeatCount, not
                    // the previous occurrence plus one cycle. A monthly task on day 31 therefore
                    // lands on a shorter month's last day and returns to day 31 afterwards instead
                    // of drifting.
                    timing = c.withFieldAdded(field, taskListBean.getCycleNums() * repeatCount).toDate();
                    repeatCount++;
                }
                // Example: a task starts on day 25 of a 31-day month, with unit D and cycleNums
                // 10, and the next month is asked for. The first loop reaches day 4. This loop
                // then adds days 4, 14 and 24, and stops when the next step falls past monthEnd.
                while (timing.before(monthEnd)) {
                    addNotice(timing, taskListBean);
                    timing = c.withFieldAdded(field, taskListBean.getCycleNums() * repeatCount).toDate();
                    repeatCount++;
                }
            }
        }
        return schemes;
    }

    public List<LocalNoticeBean> getNotices() {
        return notices;
    }
}
