/*
 * Looks up each of AboutActivity's thirteen bound view fields by id in the given root view and
 * assigns them, then sets the same fields back to null in unbind.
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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, and the quoted field name appears in that error. The layout must therefore contain
    // every id listed here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_version_ = Utils.findRequiredViewAsType(source, R.id.tv_version_, "field 'tv_version_'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", AutoLinearLayout.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", AutoLinearLayout.class);
    target.ll_version = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'll_version'", AutoLinearLayout.class);
    target.llLeaveWord = Utils.findRequiredViewAsType(source, R.id.ll_leaveWord, "field 'llLeaveWord'", AutoLinearLayout.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", AutoLinearLayout.class);
    target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'llPublish'", AutoLinearLayout.class);
    target.llWb = Utils.findRequiredViewAsType(source, R.id.ll_wb, "field 'llWb'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance counts as unbound even if a later line
    // fails.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvPhone = null;
    target.tvVersion = null;
    target.tv_name = null;
    target.tv_version_ = null;
    target.llPhone = null;
    target.llPrivacy = null;
    target.ll_version = null;
    target.llLeaveWord = null;
    target.llWeb = null;
    target.llPublish = null;
    target.llWb = null;
  }
}
