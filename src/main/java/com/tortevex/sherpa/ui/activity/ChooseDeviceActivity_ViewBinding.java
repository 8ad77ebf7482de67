/*
 * Fills ChooseDeviceActivity's five view fields from a root view by id and clears them again on
 * unbind. The constructor must run before the activity touches those fields.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChooseDeviceActivity_ViewBinding implements Unbinder {
  private ChooseDeviceActivity target;

  @UiThread
  public ChooseDeviceActivity_ViewBinding(ChooseDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an AutoLinearLayout. The quoted
    // field name only feeds that error message.
    target.llDeviceCircle = Utils.findRequiredViewAsType(source, R.id.ll_device_circle, "field 'llDeviceCircle'", AutoLinearLayout.class);
    target.llDeviceRope = Utils.findRequiredViewAsType(source, R.id.ll_device_rope, "field 'llDeviceRope'", AutoLinearLayout.class);
    target.llDeviceHouse = Utils.findRequiredViewAsType(source, R.id.ll_device_house, "field 'llDeviceHouse'", AutoLinearLayout.class);
    target.llDeviceTiolet = Utils.findRequiredViewAsType(source, R.id.ll_device_tiolet, "field 'llDeviceTiolet'", AutoLinearLayout.class);
    target.tvNotAdd = Utils.findRequiredViewAsType(source, R.id.tv_not_add, "field 'tvNotAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llDeviceCircle = null;
    target.llDeviceRope = null;
    target.llDeviceHouse = null;
    target.llDeviceTiolet = null;
    target.tvNotAdd = null;
  }
}
