/*
 * Binds the views of BindHouseSuccessActivity. The constructor looks up each annotated id in the
 * given root view, casts it and assigns the matching field, and unbind clears them again. Every
 * lookup is required, so a missing id or a wrong view type fails during binding with the field
 * name in the message.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BindHouseSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private BindHouseSuccessActivity target;

  @UiThread
  public BindHouseSuccessActivity_ViewBinding(BindHouseSuccessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleTxt'", TextView.class);
    target.iv_url = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", ImageView.class);
    // The view with id tv_cancel is stored in tvAdd, the field the activity uses as its save
    // button.
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvAdd'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", AutoLinearLayout.class);
    target.llTemperature = Utils.findRequiredViewAsType(source, R.id.ll_temperature, "field 'llTemperature'", AutoLinearLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", AutoLinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindHouseSuccessActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.iv_url = null;
    target.tvAdd = null;
    target.llName = null;
    target.llTemperature = null;
    target.llColor = null;
    target.tvName = null;
    target.tvTemperature = null;
    target.tvColor = null;
    target.ivColor = null;
    target.llInfo = null;
  }
}
