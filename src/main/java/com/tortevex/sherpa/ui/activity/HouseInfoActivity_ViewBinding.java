/*
 * Connects the view fields of HouseInfoActivity to the views of a layout and later clears them.
 * The constructor looks up each id under source and writes the matching field of the target.
 * unbind reverses this once, dropping the activity reference first so that a second call is
 * refused.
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

public class HouseInfoActivity_ViewBinding implements Unbinder {
  private HouseInfoActivity target;

  @UiThread
  public HouseInfoActivity_ViewBinding(HouseInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvHouseStatus = Utils.findRequiredViewAsType(source, R.id.tv_houseStatus, "field 'tvHouseStatus'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", TextView.class);
    target.tvWeightReset = Utils.findRequiredViewAsType(source, R.id.tv_weightReset, "field 'tvWeightReset'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llDeviceName = Utils.findRequiredViewAsType(source, R.id.ll_deviceName, "field 'llDeviceName'", AutoLinearLayout.class);
    target.llWeightReset = Utils.findRequiredViewAsType(source, R.id.ll_weightReset, "field 'llWeightReset'", AutoLinearLayout.class);
    target.llTemperature = Utils.findRequiredViewAsType(source, R.id.ll_temperature, "field 'llTemperature'", AutoLinearLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", AutoLinearLayout.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", AutoLinearLayout.class);
    target.llHardwareInfo = Utils.findRequiredViewAsType(source, R.id.ll_hardwareInfo, "field 'llHardwareInfo'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's hold on the views; any use of them after unbind
    // meets null.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvHouseStatus = null;
    target.tvDeviceName = null;
    target.tvWeightReset = null;
    target.tvTemperature = null;
    target.tvColor = null;
    target.ivColor = null;
    target.tvWifi = null;
    target.btnUnbind = null;
    target.scrollView = null;
    target.llDeviceName = null;
    target.llWeightReset = null;
    target.llTemperature = null;
    target.llColor = null;
    target.llWifi = null;
    target.llHardwareInfo = null;
  }
}
