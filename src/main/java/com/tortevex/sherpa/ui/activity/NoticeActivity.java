/*
 * A calendar screen lists reminders for the selected day. loadTasks fetches page "1" of tasks into
 * taskList. markSchemeDate turns that list into day marks for the shown month through
 * TimerCalendarHelper. showDayNotices filters scheduleManager.getNotices() by the "year-month-day"
 * text of the selected date and shows the matches in the ListView. The fields year, month and day
 * hold the selected date, shared by the date, month, today and refresh handlers, most of which
 * post their refresh 300 ms later.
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
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.biz.bean.LocalNoticeBean;
import com.tortevex.sherpa.biz.bean.TimerListBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.TimerCalendarHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, EventListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.title_txt)
  TextView titleTxt;
  @BindView(R.id.title_time)
  TextView titleTime;
  @BindView(R.id.listview)
  ListView listView;
  @BindView(R.id.iv_today)
  ImageView ivToday;
  @BindView(R.id.iv_Add)
  ImageView ivAdd;
  @BindView(R.id.iv_toolbar)
  ImageView ivToolbar;
  @BindView(R.id.rl_ivtoolbar)
  AutoRelativeLayout rlIvtoolbar;

  @BindView(R.id.calendarView)
  CalendarView calendarView;
  @BindView(R.id.calendarLayout)
  CalendarLayout calendarLayout;

  private NoticeAdapter adapter;


  /**
   * The selected date, set from the calendar's current day at start and updated by onDateSelected.
   */
  private int year, month, day;

  private TimerCalendarHelper scheduleManager;
  private TimerListBean.ResultBean resultBean;
  /**
   * Each taskList refresh replaces the list object with the server's list rather than filling it.
   */
  private List<TimerListBean.ResultBean.TaskListBean> cachedTasks = new ArrayList<>();
  private List<TimerListBean.ResultBean.TaskListBean> taskList = new ArrayList<>();
  private List<LocalNoticeBean> dayNotices = new ArrayList<>();


  @Override
  public int getLayoutID() {
    return R.layout.activity_notice;
  }

  /**
   * Day marks are built from the current taskList. A ParseException leaves the marks unset, but
   * update() is still called.
   */
  private void markSchemeDate(int year, int month, int day) {
    try {
      calendarView.setSchemeDate(scheduleManager.getMonthSchemes(year, month, taskList));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    calendarView.update();
  }


  /**
   * The success callback uses scheduleManager, so scheduleManager has to be assigned before the
   * network reply arrives. initAllMembersView assigns it right after starting this request.
   */
  private void loadTasks() {
    String page = "1";
    RetrofitFactory.getInstence().API().getMgjTask(page).compose(setThread())
        .subscribe(new BaseObserver<TimerListBean.ResultBean>(context) {
          @Override
          protected void onSuccees(BaseEntity<TimerListBean.ResultBean> baseEntity) throws Exception {
            // clear() empties the old list, and the reference is then replaced by the list from
            // the response.
            resultBean = baseEntity.getResult();
            taskList.clear();
            taskList = resultBean.getTaskList();
            Logger.info("day=====================" + year + "-" + month + "-" + day);
            markSchemeDate(year, month, day);
            showDayNotices(day);
          }
        });
  }

  @Override
  protected void initAllMembersView(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    initToolBar(toolbar, "");
    titleTxt.setText(R.string.notice_remider_title);
    ivAdd.setOnClickListener(this);
    ivToday.setOnClickListener(this);
    // The selected date starts as the calendar's current day, so the first list shows today's
    // reminders.
    year = calendarView.getCurYear();
    month = calendarView.getCurMonth();
    day = calendarView.getCurDay();
    calendarView.setOnDateSelectedListener(this);
    calendarView.setOnYearChangeListener(this);
    calendarView.setOnMonthChangeListener(this);
    titleTime.setText(calendarView.getCurYear() + getString(R.string.year) + calendarView.getCurMonth() + getString(R.string.month) + calendarView.getCurDay() + getString(R.string.day));
    ivToolbar.setImageResource(R.mipmap.schedule_arrows_up);
    rlIvtoolbar.setOnClickListener(this);
    //listview的头布局
    View headView = LayoutInflater.from(context).inflate(R.layout.mgj_notace_heade, null);
    listView.addHeaderView(headView);
    //listview的底布局
    View footerView = LayoutInflater.from(context).inflate(R.layout.footer_layout, null);
    listView.addFooterView(footerView);
    taskList.clear();
    cachedTasks.clear();
    dayNotices = new ArrayList<>();

    loadTasks();
    scheduleManager = new TimerCalendarHelper();
  }


  /**
   * 根据天显示提醒
   */
  private void showDayNotices(int day) {
    String dayString = String.valueOf(month);
    String tesString = String.valueOf(day);
    String todayString = year + "-" + dayString + "-" + tesString;
    dayNotices = new ArrayList<>();
    for (int i = 0; i < scheduleManager.getNotices().size(); i++) {
      if (todayString.equals(scheduleManager.getNotices().get(i).getTime())) {
        dayNotices.add(scheduleManager.getNotices().get(i));
      }
    }
    // A new adapter is built for each call, so the list always shows the latest dayNotices object.
    adapter = new NoticeAdapter(context, dayNotices);
    adapter.notifyDataSetChanged();
    listView.setAdapter(adapter);
    setAdapter();
  }

  /**
   * listview点击事件
   */
  private void setAdapter() {
    // Position 0 is the header and position dayNotices.size() + 1 is the footer. The bounds check
    // ignores both, so position 1 opens dayNotices[0].
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info("mgjItemClickPosition=======" + position + "   " + (position - 1));
        //因为有head所以数组下标会和position错开,减一即可
        if ((position - 1) >= 0 && (position - 1) < dayNotices.size()) {
          Intent i = new Intent(context, NoticeDetailsActivity.class);
          i.putExtra("taskId", dayNotices.get(position - 1).getTaskId());
          i.putExtra("labelName", dayNotices.get(position - 1).getLabel());
          i.putExtra("lableId", dayNotices.get(position - 1).getLabelId() + "");
          startActivity(i);
        }
      }
    });
  }

  @Override
  public void onYearChange(int year) {
  }

  @Override
  public void onDateSelected(Calendar calendarDay, boolean b) {
    day = calendarDay.getDay();
    year = calendarDay.getYear();
    month = calendarDay.getMonth();
    Logger.info("cuee=============" + year + "-" + month + "-" + day);
    titleTime.setText(calendarDay.getYear() + getString(R.string.year) + calendarDay.getMonth() + getString(R.string.month) + calendarDay.getDay() + getString(R.string.day));
    dayNotices = new ArrayList<>();
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        showDayNotices(day);
      }
    }, 300);


  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_ivtoolbar:
        Intent intent = new Intent(context, NoticeListActivity.class);
        startActivity(intent);
        break;
      case R.id.iv_today:
        // Scrolling the calendar to today fires its own listeners. The list is then filled for
        // today's day number.
        calendarView.scrollToCurrent();
        showDayNotices(calendarView.getCurDay());
        break;
      case R.id.iv_Add:
        Intent intent2 = new Intent(context, NoticeTypeActivity.class);
        startActivity(intent2);
        break;
    }
  }


  @Override
  public void onMonthChange(final int years, final int months) {
    Logger.info(years + "  " + months);
    dayNotices = new ArrayList<>();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        markSchemeDate(years, months, 1);
      }
    }, 300);
  }


  /**
   * 增删改的cid时用来刷新当前日程时间的
   */
  @Override
  public void notifyAllActivity(String eventAction, int what) {
    super.notifyAllActivity(eventAction, what);
    // On eventRefreshCalendar, tasks are fetched again. The list is also shown again after 300 ms,
    // which can run before or after the network reply, and the reply itself shows the list once
    // more.
    if (eventAction.equals(EventKeys.eventRefreshCalendar)) {
      taskList.clear();
      cachedTasks.clear();
      dayNotices = new ArrayList<>();
      dayNotices.clear();
      loadTasks();
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          showDayNotices(day);
        }
      }, 300);
    }
  }


}
