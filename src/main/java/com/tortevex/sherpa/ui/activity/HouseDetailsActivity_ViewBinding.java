/*
 * ButterKnife binding for HouseDetailsActivity. The constructor fills twelve view fields with the
 * toolbar and title views, the scroll view, the calendar views, the custom sleep chart, the weight
 * line chart and the sleep and average text views. unbind() nulls the same twelve fields. Each
 * lookup checks that the ID exists in the source view and has the declared class, and throws
 * otherwise. The binding must be made on the UI thread after the layout is inflated, and unbind()
 * can run only once.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.view.SleepChartView;

import lecho.lib.hellocharts.view.LineChartView;

public class HouseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here marks bindings that were
   * already released.
   */
  private HouseDetailsActivity target;

  @UiThread
  public HouseDetailsActivity_ViewBinding(HouseDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.ivToolbar, "field 'ivToolbar'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The calendar layout and calendar view are bound as separate fields. Only calendarView gets
    // listeners, in the activity's setup.
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.sleepChartView = Utils.findRequiredViewAsType(source, R.id.sleepChartView, "field 'sleepChartView'", SleepChartView.class);
    target.tvSleepHour = Utils.findRequiredViewAsType(source, R.id.tvSleepHour, "field 'tvSleepHour'", TextView.class);
    target.tvSleepMinute = Utils.findRequiredViewAsType(source, R.id.tvSleepMinute, "field 'tvSleepMinute'", TextView.class);
    // The weight chart has to be a LineChartView, because the activity passes LineChartData and
    // viewports straight to it.
    target.weightChart = Utils.findRequiredViewAsType(source, R.id.weightChart, "field 'weightChart'", LineChartView.class);
    target.tvWeightAverage = Utils.findRequiredViewAsType(source, R.id.tvWeightAverage, "field 'tvWeightAverage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailsActivity target = this.target;
    // A second call fails here before any field is touched, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, so any later use of these
    // fields throws NullPointerException.
    target.toolbar = null;
    target.titleTxt = null;
    target.titleTime = null;
    target.ivToolbar = null;
    target.scrollView = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.sleepChartView = null;
    target.tvSleepHour = null;
    target.tvSleepMinute = null;
    target.weightChart = null;
    target.tvWeightAverage = null;
  }
}
