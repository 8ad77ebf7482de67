package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Stores the twelve views that DeviceListActivity marks with BindView into its fields, looking
 * each one up by id in the source view. unbind nulls them all again. Each lookup is required, so a
 * layout missing any of these ids, or holding a view of another type under one, throws during
 * construction instead of leaving a field null. A DeviceListActivity_ViewBinding is meant to bind
 * once and unbind once. The second unbind throws, since the first has already cleared target, so
 * callers must not release the same binding twice.
 */
public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", AutoLinearLayout.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", TextView.class);
    target.lvCircle = Utils.findRequiredViewAsType(source, R.id.lv_circle, "field 'lvCircle'", NoListView.class);
    target.llHouse = Utils.findRequiredViewAsType(source, R.id.ll_house, "field 'llHouse'", AutoLinearLayout.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.lvHouse = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'lvHouse'", NoListView.class);
    target.llRope = Utils.findRequiredViewAsType(source, R.id.ll_rope, "field 'llRope'", AutoLinearLayout.class);
    target.tvRope = Utils.findRequiredViewAsType(source, R.id.tv_rope, "field 'tvRope'", TextView.class);
    target.lvRope = Utils.findRequiredViewAsType(source, R.id.lv_rope, "field 'lvRope'", NoListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // The first unbind clears target, so calling it again reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.llCircle = null;
    target.tvCircle = null;
    target.lvCircle = null;
    target.llHouse = null;
    target.tvHouse = null;
    target.lvHouse = null;
    target.llRope = null;
    target.tvRope = null;
    target.lvRope = null;
  }
}
