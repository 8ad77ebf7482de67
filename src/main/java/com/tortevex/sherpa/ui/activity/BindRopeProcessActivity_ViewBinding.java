/*
 * Binds the toolbar, title, status text and start button of a BindRopeProcessActivity to its
 * fields by view id, and unbind sets them back to null. unbind clears the stored target before
 * touching the fields, so a second call throws IllegalStateException instead of running again.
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

public class BindRopeProcessActivity_ViewBinding implements Unbinder {
  private BindRopeProcessActivity target;

  @UiThread
  public BindRopeProcessActivity_ViewBinding(BindRopeProcessActivity target, View source) {
    this.target = target;

    // A missing id under source fails the binding with the quoted field name in the error. The
    // activity's handlers use all four fields without null checks.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRopeProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvStatus = null;
    target.btnStart = null;
  }
}
