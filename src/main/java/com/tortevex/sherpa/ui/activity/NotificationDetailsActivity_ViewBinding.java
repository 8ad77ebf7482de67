/*
 * Binds and releases the five views of NotificationDetailsActivity. The constructor looks up each
 * id in source, checks its type and stores it straight into the activity's field, throwing an
 * exception that names the field if the layout lacks it. unbind clears target first, so a second
 * call throws IllegalStateException. It then sets each field to null so the activity no longer
 * holds the views.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class NotificationDetailsActivity_ViewBinding implements Unbinder {
  private NotificationDetailsActivity target;

  @UiThread
  public NotificationDetailsActivity_ViewBinding(NotificationDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tv_title = null;
  }
}
