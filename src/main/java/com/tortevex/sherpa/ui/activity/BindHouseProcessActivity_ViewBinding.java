/*
 * Binds four views from the activity's layout into a BindHouseProcessActivity's fields by view id
 * and later clears them. Each view comes from a required, typed lookup, so the caller gets a view
 * of the declared class for the toolbar, title, status text and start button.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class BindHouseProcessActivity_ViewBinding implements Unbinder {
  private BindHouseProcessActivity target;

  @UiThread
  public BindHouseProcessActivity_ViewBinding(BindHouseProcessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTxt'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindHouseProcessActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released even though the field resets
    // follow.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvStatus = null;
    target.btnStart = null;
  }
}
