/*
 * Connects UserInfoActivity's view fields to the views in its layout, and later clears them again.
 * The constructor looks up each view once, by its resource id and expected type, and assigns it to
 * the matching activity field. unbind releases them and may run only once.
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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the activity only between construction and unbind. Null means the bindings have already
 * been cleared.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    // The target is kept so that unbind can reach the same activity's fields later.
    this.target = target;

    // Each call searches source for the id and casts the view to the given class. The quoted field
    // description names the field in the library's error when the view is missing or has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.edtJianjie = Utils.findRequiredViewAsType(source, R.id.edt_jianjie, "field 'edtJianjie'", TextView.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", AutoLinearLayout.class);
    target.rlOutLogin = Utils.findRequiredViewAsType(source, R.id.rl_outLogin, "field 'rlOutLogin'", AutoRelativeLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", AutoLinearLayout.class);
    target.ll_jianjie = Utils.findRequiredViewAsType(source, R.id.ll_jianjie, "field 'll_jianjie'", AutoLinearLayout.class);
    target.ll_ivhead = Utils.findRequiredViewAsType(source, R.id.ll_ivhead, "field 'll_ivhead'", AutoLinearLayout.class);
    target.ll_birth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'll_birth'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting every field leaves the activity holding no views from the released layout.
    target.toolbar = null;
    target.titleTxt = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvBirth = null;
    target.edtJianjie = null;
    target.llSet = null;
    target.rlOutLogin = null;
    target.ll_name = null;
    target.ll_jianjie = null;
    target.ll_ivhead = null;
    target.ll_birth = null;
  }
}
