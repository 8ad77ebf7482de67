/*
 * Shows a month calendar of reminders with the tasks for the chosen day listed under it. loadTasks
 * fetches the task list from the server; on success, showSchemes passes taskList to
 * TimerCalendarHelper to mark the month, and showDayTasks filters the helper's notices by the
 * stored date into a fresh NoticeAdapter. Calendar callbacks keep selectedYear, selectedMonth and
 * selectedDay current and redraw after a 300 ms delay. A REFRESH_ACTION event reloads everything.
 * Tapping a task row opens DefaultWarnActivity for that task.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.adapter.NoticeAdapter;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.LocalNoticeBean;
import com.tortevex.sherpa.biz.bean.TimerListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.util.AppConstants;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.TimerCalendarHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Calendar screen for 萌管家 reminders. It loads every timer task, marks days on the month view
 * through TimerCalendarHelper, and lists the selected day's tasks under the calendar.
 */
public class StewardActivity extends BaseActivity implements
        CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnMonthChangeListener,
        EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.lv_steward)
    ListView listView;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    @BindView(R.id.iv_today)
    ImageView ivToday;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.rl_ivtoolbar)
    AutoRelativeLayout rlIvtoolbar;

    /**
     * Tasks from the last successful load; loadTasks swaps in the server's list object, and
     * showSchemes hands it to the helper for marking.
     */
    private List<TimerListBean.ResultBean.TaskListBean> taskList = new ArrayList<>();

    /**
     * Full result of the last load; only its task list is read here.
     */
    private TimerListBean.ResultBean timerResult;

    /**
     * Date last picked on the calendar, seeded with today in initAllMembersView; loadTasks and
     * showDayTasks build their lookups from these three values.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    /**
     * Replaced on every showDayTasks call around a new dayTasks list; onMonthChange checks it for
     * null because it stays unset until the first list is built.
     */
    private NoticeAdapter dayAdapter;
    /**
     * Built once in initAllMembersView and read by showSchemes and showDayTasks.
     */
    private TimerCalendarHelper scheduleHelper;
    /**
     * Rows currently listed; the row click handler indexes into this list, so it has to match what
     * the adapter shows.
     */
    private List<LocalNoticeBean> dayTasks = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_steward;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding has to come first, since every following line touches a bound view.
        ButterKnife.bind(this);
        initToolBar(toolbar, "萌管家");
        titleTxt.setText("萌管家");
        ivAdd.setOnClickListener(this);
        ivToday.setOnClickListener(this);

        // Start with today selected so the first load lists today's tasks.
        selectedYear = calendarView.getCurYear();
        selectedMonth = calendarView.getCurMonth();
        selectedDay = calendarView.getCurDay();

        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);

        titleTime.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        ivToolbar.setImageResource(R.mipmap.geren_lab);
        rlIvtoolbar.setOnClickListener(this);

        // The header takes list position 0, which is why the click handler subtracts one; the
        // footer comes after the last task row.
        View view = LayoutInflater.from(context).inflate(R.layout.no_more, null);
        listView.addHeaderView(view);

        View f = LayoutInflater.from(context).inflate(R.layout.header_add_warnless, null);
        listView.addFooterView(f);

        // The success callback of loadTasks reads scheduleHelper, so the helper has to be assigned
        // by the time that callback runs.
        taskList.clear();
        loadTasks();
        scheduleHelper = new TimerCalendarHelper();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_add:
                intent = new Intent(context, ChooseWarnTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_today:
                // Lists tasks for the current day number, combined with whatever selectedYear and
                // selectedMonth hold at that moment.
                calendarView.scrollToCurrent();
                showDayTasks(calendarView.getCurDay());
                break;
            case R.id.rl_ivtoolbar:
                intent = new Intent(context, StewardWarnActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void setAdapter() {
        // Set again on every showDayTasks call; each call replaces the previous listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.debug("mgjItemClickPosition=======" + position + "   " + (position - 1));
                // position 0 is the list header
                int pos = position - 1;
                // The bounds check skips the header (pos -1) and the footer (pos equal to
                // dayTasks.size()); with 3 tasks, positions 1 to 3 open tasks 0 to 2.
                if (pos >= 0 && pos < dayTasks.size()) {
                    Intent intent = new Intent(context, DefaultWarnActivity.class);
                    intent.putExtra("taskId", dayTasks.get(pos).getTaskId());
                    intent.putExtra("labelName", dayTasks.get(pos).getLabel());
                    // The label id is turned into a String by concatenation and sent under the key
                    // lableId as spelled.
                    intent.putExtra("lableId", "" + dayTasks.get(pos).getLabelId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Only onSuccees is overridden, so on a failed request none of the fields or views here change
     * and error handling is left to BaseObserver.
     */
    private void loadTasks() {
        // On success the calendar marks and the selected day's list are rebuilt.
        RetrofitFactory.getInstence().API().getMgjTask("1").compose(setThread()).subscribe(new BaseObserver<TimerListBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<TimerListBean.ResultBean> t) throws Exception {
                timerResult = t.getResult();
                taskList.clear();
                // The server list replaces taskList; the clear above acts on the previous list
                // object.
                taskList = timerResult.getTaskList();
                LogUtils.debug("day=====================" + selectedYear + "-" + selectedMonth + "-" + selectedDay);
                showSchemes(selectedYear, selectedMonth, selectedDay);
                showDayTasks(selectedDay);
            }
        });
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        selectedDay = calendar.getDay();
        selectedYear = calendar.getYear();
        selectedMonth = calendar.getMonth();
        LogUtils.debug("cuee=============" + selectedYear + "-" + selectedMonth + "-" + selectedDay);
        titleTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");

        // dayTasks is emptied at once, so a row tap during the 300 ms gap fails the bounds check
        // while the old rows are still drawn.
        dayTasks = new ArrayList<>();
        // The delayed run reads selectedDay when it fires, so two selections within 300 ms both
        // end up listing the newer day.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDayTasks(selectedDay);
            }
        }, 300);
    }

    /**
     * If the helper throws ParseException, setSchemeDate is skipped and the previous marks stay,
     * but update() still redraws the view.
     */
    private void showSchemes(int year, int month, int day) {
        try {
            calendarView.setSchemeDate(scheduleHelper.getMonthSchemes(year, month, taskList));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendarView.update();
    }

    private void showDayTasks(int day) {
        // Month and day are not zero-padded: month 3 and day 7 give a key ending in -3-7, which
        // equals a notice's getTime() only when it uses the same form.
        String mon = String.valueOf(selectedMonth);
        String dat = String.valueOf(day);
        String curString = selectedYear + "-" + mon + "-" + dat;

        dayTasks = new ArrayList<>();
        // Keeps the notices whose time string is exactly equal to the key, in the helper's order.
        for (int i = 0; i < scheduleHelper.getNotices().size(); i++) {
            if (curString.equals(scheduleHelper.getNotices().get(i).getTime())) {
                dayTasks.add(scheduleHelper.getNotices().get(i));
            }
        }
        // A new adapter is built on every call; the listener is then reattached so clicks read
        // this call's dayTasks.
        dayAdapter = new NoticeAdapter(context, dayTasks);
        dayAdapter.notifyDataSetChanged();
        listView.setAdapter(dayAdapter);
        setAdapter();
    }

    @Override
    public void onMonthChange(int year, int month) {
        LogUtils.debug(year + "  " + month);
        // Clears the shown rows right away, while the new month's marks arrive 300 ms later. The
        // selected date fields stay unchanged.
        dayTasks.clear();
        if (dayAdapter != null) {
            dayAdapter.notifyDataSetChanged();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSchemes(year, month, 1);
            }
        }, 300);
    }

    @Override
    public void notifyAllActivity(String status, int pos) {
        super.notifyAllActivity(status, pos);
        // status must be non-null, since equals is called on it. A refresh reloads from the server
        // and also schedules a list rebuild after 300 ms, so the day list can be built twice: once
        // from the delay and once from the load's callback.
        if (status.equals(AppConstants.REFRESH_ACTION)) {
            taskList.clear();
            dayTasks = new ArrayList<>();
            loadTasks();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDayTasks(selectedDay);
                }
            }, 300);
        }
    }
}
