/*
 * Fills HelpActivity's toolbar, title and three row-layout fields by looking up each ID in the
 * source view, and nulls the same five fields in unbind(). A missing or wrongly typed view makes
 * the constructor throw. A second unbind() call throws because the first one cleared target.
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
import com.zhy.autolayout.AutoLinearLayout;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.llHelpCenter = Utils.findRequiredViewAsType(source, R.id.llHelpCenter, "field 'llHelpCenter'", AutoLinearLayout.class);
    target.llLeaveWord = Utils.findRequiredViewAsType(source, R.id.llLeaveWord, "field 'llLeaveWord'", AutoLinearLayout.class);
    // The three rows are bound as AutoLinearLayout, so the layout must declare them with that
    // class or the type check fails.
    target.ll_use_introduce = Utils.findRequiredViewAsType(source, R.id.ll_use_introduce, "field 'll_use_introduce'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.llHelpCenter = null;
    target.llLeaveWord = null;
    target.ll_use_introduce = null;
  }
}
