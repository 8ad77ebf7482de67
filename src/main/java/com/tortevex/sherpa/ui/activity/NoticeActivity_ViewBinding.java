/*
 * Binds NoticeActivity's view fields to views found by id under the given source view, through
 * ButterKnife's findRequiredViewAsType, which throws if an id is missing or a view has the wrong
 * type. unbind sets those same fields back to null so the activity no longer holds its views.
 * target is cleared during unbind, so calling unbind twice throws rather than running again.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // The quoted field names are only used in the exception message for a missing or mistyped
    // view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.ivToday = Utils.findRequiredViewAsType(source, R.id.iv_today, "field 'ivToday'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_Add, "field 'ivAdd'", ImageView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.rlIvtoolbar = Utils.findRequiredViewAsType(source, R.id.rl_ivtoolbar, "field 'rlIvtoolbar'", AutoRelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
