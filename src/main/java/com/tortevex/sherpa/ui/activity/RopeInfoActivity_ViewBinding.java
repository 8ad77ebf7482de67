/*
 * Binds RopeInfoActivity's view fields to the views in its inflated layout, and clears them again.
 * The constructor looks up each id in source and assigns the view to the matching field. unbind
 * sets those same fields back to null and drops the target, so it can run only once per binding.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RopeInfoActivity_ViewBinding implements Unbinder {
  private RopeInfoActivity target;

  @UiThread
  public RopeInfoActivity_ViewBinding(RopeInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view isn't of the given class, and
    // the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvRopeName = Utils.findRequiredViewAsType(source, R.id.tv_ropeName, "field 'tvRopeName'", TextView.class);
    target.tvLightColor = Utils.findRequiredViewAsType(source, R.id.tv_lightColor, "field 'tvLightColor'", TextView.class);
    target.tvLightMode = Utils.findRequiredViewAsType(source, R.id.tv_lightMode, "field 'tvLightMode'", TextView.class);
    target.tvLightFreq = Utils.findRequiredViewAsType(source, R.id.tv_lightFreq, "field 'tvLightFreq'", TextView.class);
    target.llHardwareInfo = Utils.findRequiredViewAsType(source, R.id.ll_hardwareInfo, "field 'llHardwareInfo'", AutoLinearLayout.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    target.tvElectricQuantity = Utils.findRequiredViewAsType(source, R.id.tv_electricQuantity, "field 'tvElectricQuantity'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.llRopeName = Utils.findRequiredViewAsType(source, R.id.ll_ropeName, "field 'llRopeName'", AutoLinearLayout.class);
    target.llLightColor = Utils.findRequiredViewAsType(source, R.id.ll_lightColor, "field 'llLightColor'", AutoLinearLayout.class);
    target.llLightMode = Utils.findRequiredViewAsType(source, R.id.ll_lightMode, "field 'llLightMode'", AutoLinearLayout.class);
    target.llLightFreq = Utils.findRequiredViewAsType(source, R.id.ll_lightFreq, "field 'llLightFreq'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RopeInfoActivity target = this.target;
    // A second unbind call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the guard above catches any later
    // call.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.tvRopeName = null;
    target.tvLightColor = null;
    target.tvLightMode = null;
    target.tvLightFreq = null;
    target.llHardwareInfo = null;
    target.btnUnbind = null;
    target.tvElectricQuantity = null;
    target.scrollView = null;
    target.iv_color = null;
    target.llRopeName = null;
    target.llLightColor = null;
    target.llLightMode = null;
    target.llLightFreq = null;
  }
}
