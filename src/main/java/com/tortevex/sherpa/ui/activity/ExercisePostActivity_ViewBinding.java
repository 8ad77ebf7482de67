/*
 * Connects the views of an ExercisePostActivity layout (charts, two maps, a calendar, progress and
 * sleep text) to that activity's fields. The constructor looks up each id in source and assigns
 * the typed view to target. unbind nulls the same 28 fields in the same order. The constructor
 * needs every id to be present, and unbind may run only once.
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

import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.SimpleProgressbar;
import com.tortevex.sherpa.view.SleepChartView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class ExercisePostActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses its null state to refuse a second
   * call.
   */
  private ExercisePostActivity target;

  /**
   * Each lookup throws if its id is missing from source or its view is not of the given class. The
   * quoted field name is what appears in that error.
   */
  @UiThread
  public ExercisePostActivity_ViewBinding(ExercisePostActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChartView.class);
    // SleepChartView and SimpleProgressbar are app views; LineChartView, the calendar classes and
    // the map classes come from libraries. The class passed must match the class used in the
    // layout.
    target.columnSleepChartView = Utils.findRequiredViewAsType(source, R.id.columnSleepChartView, "field 'columnSleepChartView'", SleepChartView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    // The field names differ from the ids. mapView reads the id map as a TextureMapView, while
    // mapView1 reads map1 as a plain MapView. Swapping ids or classes between them breaks the type
    // check.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", TextureMapView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvCurrentKilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_current_kilocalorie, "field 'tvCurrentKilocalorie'", TextView.class);
    target.tvSumKilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_sum_kilocalorie, "field 'tvSumKilocalorie'", TextView.class);
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simple_progress_bar, "field 'simpleProgressBar'", SimpleProgressbar.class);
    target.tvProgressOne = Utils.findRequiredViewAsType(source, R.id.tv_progress_one, "field 'tvProgressOne'", TextView.class);
    target.tvProgressFive = Utils.findRequiredViewAsType(source, R.id.tv_progress_five, "field 'tvProgressFive'", TextView.class);
    target.ivQi = Utils.findRequiredViewAsType(source, R.id.iv_qi, "field 'ivQi'", ImageView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvSleepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hour, "field 'tvSleepHour'", TextView.class);
    target.tvSleepMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_minute, "field 'tvSleepMinute'", TextView.class);
    target.llSleep = Utils.findRequiredViewAsType(source, R.id.ll_sleep, "field 'llSleep'", AutoLinearLayout.class);
    target.tvDepthHour = Utils.findRequiredViewAsType(source, R.id.tv_depth_hour, "field 'tvDepthHour'", TextView.class);
    target.tvDepthMinute = Utils.findRequiredViewAsType(source, R.id.tv_depth_minute, "field 'tvDepthMinute'", TextView.class);
    target.llDepthSleep = Utils.findRequiredViewAsType(source, R.id.ll_depth_sleep, "field 'llDepthSleep'", AutoLinearLayout.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", AutoRelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_map_time = Utils.findRequiredViewAsType(source, R.id.tv_map_time, "field 'tv_map_time'", TextView.class);
    target.mapView1 = Utils.findRequiredViewAsType(source, R.id.map1, "field 'mapView1'", MapView.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", AutoLinearLayout.class);
    // This set of 28 assignments mirrors the list in unbind. Adding a bound field means adding a
    // matching null assignment there.
    target.ll_click_map = Utils.findRequiredViewAsType(source, R.id.ll_click_map, "field 'll_click_map'", AutoLinearLayout.class);
  }

  /**
   * Reads target into a local and nulls the member first, so the null check rejects any later call
   * before fields are touched again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExercisePostActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, so none of them, including
    // the map views, stay reachable through the activity after unbinding.
    target.toolbar = null;
    target.titleTxt = null;
    target.titleTime = null;
    target.lineChart = null;
    target.columnSleepChartView = null;
    target.ivToolbar = null;
    target.mapView = null;
    target.scrollView = null;
    target.tvCurrentKilocalorie = null;
    target.tvSumKilocalorie = null;
    target.simpleProgressBar = null;
    target.tvProgressOne = null;
    target.tvProgressFive = null;
    target.ivQi = null;
    target.calendarLayout = null;
    target.calendarView = null;
    target.tvSleepHour = null;
    target.tvSleepMinute = null;
    target.llSleep = null;
    target.tvDepthHour = null;
    target.tvDepthMinute = null;
    target.llDepthSleep = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tv_map_time = null;
    target.mapView1 = null;
    target.llMap = null;
    target.ll_click_map = null;
  }
}
