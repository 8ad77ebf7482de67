/*
 * Connects FirmUpdateDirectActivity's annotated view fields to the views in an inflated layout,
 * and clears them again on unbind.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.CenterTextView;

/**
 * Holds its activity only between construction and unbind.
 */
public class FirmUpdateDirectActivity_ViewBinding implements Unbinder {
  private FirmUpdateDirectActivity target;

  @UiThread
  public FirmUpdateDirectActivity_ViewBinding(FirmUpdateDirectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivAnimation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'ivAnimation'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CenterTextView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmUpdateDirectActivity target = this.target;
    // A second unbind throws. The target reference is dropped first, and then every view field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.ivAnimation = null;
    target.tvTitle = null;
    target.tvProgress = null;
    target.tvContent = null;
    target.btnUpgrade = null;
  }
}
