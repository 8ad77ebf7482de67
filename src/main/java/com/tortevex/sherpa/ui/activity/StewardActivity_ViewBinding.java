/*
 * Connects StewardActivity's annotated view fields to views in an inflated layout and later
 * releases them. The constructor looks up each id in source and checks it against the field's
 * type. unbind drops the target reference and nulls the same ten fields.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class StewardActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; a null here marks the binding as already released.
   */
  private StewardActivity target;

  @UiThread
  public StewardActivity_ViewBinding(StewardActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the layout or holds a
    // view of another type, so a layout change that drops one of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_steward, "field 'listView'", ListView.class);
    target.ivToday = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'ivToday'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.rlIvtoolbar = Utils.findRequiredViewAsType(source, R.id.rl_ivtoolbar, "field 'rlIvtoolbar'", AutoRelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    StewardActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After this the activity's view fields are null, and code that runs after unbind must not
    // touch them.
    target.toolbar = null;
    target.titleTxt = null;
    target.titleTime = null;
    target.listView = null;
    target.ivToday = null;
    target.ivAdd = null;
    target.ivToolbar = null;
    target.rlIvtoolbar = null;
    target.calendarView = null;
    target.calendarLayout = null;
  }
}
