/*
 * Attaches the widgets of a BindRopeSuccessActivity screen to that activity's fields and later
 * detaches them. The constructor looks up each view by id inside the source view and stores it in
 * the matching field of the target. unbind() then sets all of those fields to null and drops its
 * own reference to the target. One instance serves one bind/unbind cycle: once the target
 * reference is cleared, a second unbind() throws.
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

public class BindRopeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between the constructor and unbind(). Null here is the marker that the
   * bindings have already been cleared.
   */
  private BindRopeSuccessActivity target;

  @UiThread
  public BindRopeSuccessActivity_ViewBinding(BindRopeSuccessActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with an exception when the id is absent from the
    // source view or the view has another type. The quoted field description is used in that error
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.iv_url = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", AutoLinearLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", AutoLinearLayout.class);
    target.llLightMode = Utils.findRequiredViewAsType(source, R.id.ll_light_mode, "field 'llLightMode'", AutoLinearLayout.class);
    target.llLightFreq = Utils.findRequiredViewAsType(source, R.id.ll_light_freq, "field 'llLightFreq'", AutoLinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLightMode = Utils.findRequiredViewAsType(source, R.id.tv_light_mode, "field 'tvLightMode'", TextView.class);
    target.tvLightFreq = Utils.findRequiredViewAsType(source, R.id.tv_light_freq, "field 'tvLightFreq'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindRopeSuccessActivity target = this.target;
    // Calling unbind() twice is treated as a usage error and fails fast instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the activity can be collected even
    // though this binder object may outlive it.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.iv_url = null;
    target.tvAdd = null;
    target.llName = null;
    target.llColor = null;
    target.llLightMode = null;
    target.llLightFreq = null;
    target.tvName = null;
    target.tvLightMode = null;
    target.tvLightFreq = null;
    target.tvColor = null;
    target.ivColor = null;
    target.llInfo = null;
  }
}
