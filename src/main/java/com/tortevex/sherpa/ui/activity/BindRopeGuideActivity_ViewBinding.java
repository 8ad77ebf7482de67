/*
 * Looks up the toolbar, title and start button of a BindRopeGuideActivity by id and writes them
 * into its fields, and unbind nulls them again. The held target is cleared on unbind, so a second
 * call throws IllegalStateException.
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

public class BindRopeGuideActivity_ViewBinding implements Unbinder {
  private BindRopeGuideActivity target;

  @UiThread
  public BindRopeGuideActivity_ViewBinding(BindRopeGuideActivity target, View source) {
    this.target = target;

    // Each quoted string names the field in the error raised when that view id is missing under
    // source or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRopeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.btnStart = null;
  }
}
