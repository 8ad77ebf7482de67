/*
 * Connects the CircleInfoActivity view fields to the views in a layout and later clears them. The
 * constructor looks up twenty views in source by id and assigns each to the matching field on
 * target. unbind sets the same twenty fields to null and may be called only once per instance.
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

public class CircleInfoActivity_ViewBinding implements Unbinder {
  private CircleInfoActivity target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which fails with an error naming the
   * quoted field if the id is missing or the view has another type. Must run on the UI thread.
   */
  @UiThread
  public CircleInfoActivity_ViewBinding(CircleInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.llFenceScope = Utils.findRequiredViewAsType(source, R.id.ll_fence_scope, "field 'llFenceScope'", AutoLinearLayout.class);
    target.tvLightColor = Utils.findRequiredViewAsType(source, R.id.tv_light_color, "field 'tvLightColor'", TextView.class);
    target.tvLightTime = Utils.findRequiredViewAsType(source, R.id.tv_light_time, "field 'tvLightTime'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.llHardwareInfo = Utils.findRequiredViewAsType(source, R.id.ll_hardware_info, "field 'llHardwareInfo'", AutoLinearLayout.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    target.tvElectricQuantity = Utils.findRequiredViewAsType(source, R.id.tv_electric_quantity, "field 'tvElectricQuantity'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tv_fence = Utils.findRequiredViewAsType(source, R.id.tv_fence, "field 'tv_fence'", TextView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
    target.llCircleName = Utils.findRequiredViewAsType(source, R.id.ll_circle_name, "field 'llCircleName'", AutoLinearLayout.class);
    target.llLightColor = Utils.findRequiredViewAsType(source, R.id.ll_light_color, "field 'llLightColor'", AutoLinearLayout.class);
    target.llLightTime = Utils.findRequiredViewAsType(source, R.id.ll_light_time, "field 'llLightTime'", AutoLinearLayout.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any use of them after
    // unbind fails with a NullPointerException.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.tvCircleName = null;
    target.llFenceScope = null;
    target.tvLightColor = null;
    target.tvLightTime = null;
    target.tvWifi = null;
    target.llHardwareInfo = null;
    target.btnUnbind = null;
    target.tvElectricQuantity = null;
    target.tvDay = null;
    target.tv_fence = null;
    target.iv_circle = null;
    target.scrollView = null;
    target.iv_color = null;
    target.llCircleName = null;
    target.llLightColor = null;
    target.llLightTime = null;
    target.llWifi = null;
  }
}
