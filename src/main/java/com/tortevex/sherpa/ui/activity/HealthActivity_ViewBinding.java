/*
 * Connects HealthActivity's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor finds each view by id inside the given source view, checks its class and
 * stores it in the matching field of the target, so the activity can use those fields only after
 * this object is built. unbind() nulls the same fields and drops the target, so it has to come
 * after construction and may run only once.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class HealthActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(); null afterwards is what marks the bindings as cleared.
   */
  private HealthActivity activity;

  /**
   * Utils.findRequiredViewAsType throws if no view has the id or the view is not of the requested
   * class, and puts the quoted field name in the message. A layout missing any of these views
   * therefore fails here rather than at first use.
   */
  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target, View source) {
    this.activity = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131297046, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, 2131297045, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, 2131297044, "field 'titleTime'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, 2131296617, "field 'ivToolbar'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, 2131297068, "field 'tvAdd'", TextView.class);
    target.tvXinlv = Utils.findRequiredViewAsType(source, 2131297218, "field 'tvXinlv'", TextView.class);
    target.tvXinlvHeight = Utils.findRequiredViewAsType(source, 2131297220, "field 'tvXinlvHeight'", TextView.class);
    target.tvXinlvLow = Utils.findRequiredViewAsType(source, 2131297221, "field 'tvXinlvLow'", TextView.class);
    // Three LineChart fields are bound, each from its own id, and each must be present in the
    // layout.
    target.xinlvLineChart = Utils.findRequiredViewAsType(source, 2131297257, "field 'xinlvLineChart'", LineChart.class);
    target.tvXinlv1 = Utils.findRequiredViewAsType(source, 2131297219, "field 'tvXinlv1'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, 2131297189, "field 'tvTemperature'", TextView.class);
    target.tvTemperatureHeight = Utils.findRequiredViewAsType(source, 2131297191, "field 'tvTemperatureHeight'", TextView.class);
    target.tvTemperatureLow = Utils.findRequiredViewAsType(source, 2131297192, "field 'tvTemperatureLow'", TextView.class);
    target.bretheLineChart = Utils.findRequiredViewAsType(source, 2131296350, "field 'bretheLineChart'", LineChart.class);
    target.tvBreathe = Utils.findRequiredViewAsType(source, 2131297076, "field 'tvBreathe'", TextView.class);
    target.tvBreatheHeight = Utils.findRequiredViewAsType(source, 2131297077, "field 'tvBreatheHeight'", TextView.class);
    target.tvBreatheLow = Utils.findRequiredViewAsType(source, 2131297078, "field 'tvBreatheLow'", TextView.class);
    target.breatheLineChart = Utils.findRequiredViewAsType(source, 2131296349, "field 'breatheLineChart'", LineChart.class);
    // Only this id is taken from the imported Material library R class instead of a literal, so it
    // follows that library's scrollView id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, 2131296378, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, 2131296377, "field 'calendarLayout'", CalendarLayout.class);
  }

  /**
   * The target reference is cleared before the fields, so a second call finds null and throws
   * IllegalStateException instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling every field lets the views be collected while the activity object lives on, so the
    // activity must not read these fields after unbind().
    target.toolbar = null;
    target.titleTxt = null;
    target.titleTime = null;
    target.ivToolbar = null;
    target.tvAdd = null;
    target.tvXinlv = null;
    target.tvXinlvHeight = null;
    target.tvXinlvLow = null;
    target.xinlvLineChart = null;
    target.tvXinlv1 = null;
    target.tvTemperature = null;
    target.tvTemperatureHeight = null;
    target.tvTemperatureLow = null;
    target.bretheLineChart = null;
    target.tvBreathe = null;
    target.tvBreatheHeight = null;
    target.tvBreatheLow = null;
    target.breatheLineChart = null;
    target.scrollView = null;
    target.calendarView = null;
    target.calendarLayout = null;
  }
}
