/*
 * Binds the 13 annotated views of RopeDetailsActivity from the source view and releases them in
 * unbind. Each lookup is by id and is cast to the field's declared type. walkingHostChartMask is
 * the one plain View, found without a cast. A missing view throws during construction, and the
 * quoted field name is used in that error. scrollView is looked up by the Material library's
 * scrollView id, the same id that the activity's annotation names. unbind clears the stored target
 * before nulling the fields, so calling it a second time throws an IllegalStateException instead
 * of running again.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.StepChartView;

import lecho.lib.hellocharts.view.LineChartView;

public class RopeDetailsActivity_ViewBinding implements Unbinder {
  private RopeDetailsActivity target;

  @UiThread
  public RopeDetailsActivity_ViewBinding(RopeDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.titleTime, "field 'titleTime'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.ivToolbar, "field 'ivToolbar'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.google.android.material.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.walkingChartView = Utils.findRequiredViewAsType(source, R.id.walking_chart_view, "field 'walkingChartView'", StepChartView.class);
    target.tvWalkingHour = Utils.findRequiredViewAsType(source, R.id.tv_walking_hour, "field 'tvWalkingHour'", TextView.class);
    target.tvWalkingMinute = Utils.findRequiredViewAsType(source, R.id.tv_walking_minute, "field 'tvWalkingMinute'", TextView.class);
    target.walkingHostLineChart = Utils.findRequiredViewAsType(source, R.id.walking_host_line_chart, "field 'walkingHostLineChart'", LineChartView.class);
    target.walkingHostChartMask = Utils.findRequiredView(source, R.id.walking_host_chart_mask, "field 'walkingHostChartMask'");
    target.tvWalkingHostAverage = Utils.findRequiredViewAsType(source, R.id.tv_walking_host_average, "field 'tvWalkingHostAverage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RopeDetailsActivity target = this.target;
    // The target is null only after an earlier unbind, which is what makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.titleTime = null;
    target.ivToolbar = null;
    target.scrollView = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.walkingChartView = null;
    target.tvWalkingHour = null;
    target.tvWalkingMinute = null;
    target.walkingHostLineChart = null;
    target.walkingHostChartMask = null;
    target.tvWalkingHostAverage = null;
  }
}
