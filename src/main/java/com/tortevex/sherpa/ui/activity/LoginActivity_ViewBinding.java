/*
 * ButterKnife binding for LoginActivity. The constructor looks up each @BindView field in the
 * given root view by id and casts it to its declared type, and unbind sets every one of them back
 * to null. The "field '...'" strings are only used to name the field in the message when a view is
 * missing or has the wrong type.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivMicroblog = Utils.findRequiredViewAsType(source, R.id.iv_microblog, "field 'ivMicroblog'", ImageView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.tvPwdTag = Utils.findRequiredViewAsType(source, R.id.tv_pwd_tag, "field 'tvPwdTag'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", AutoLinearLayout.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.btnRegLogin = Utils.findRequiredViewAsType(source, R.id.btn_regLogin, "field 'btnRegLogin'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tv_checkBox = Utils.findRequiredViewAsType(source, R.id.tv_checkBox, "field 'tv_checkBox'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rlThirdLogin = Utils.findRequiredViewAsType(source, R.id.rl_third_login, "field 'rlThirdLogin'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this instance stops referring to the activity even
    // though the local copy is still used below.
    this.target = null;

    target.ivWx = null;
    target.ivMicroblog = null;
    target.edtAccount = null;
    target.tvPwdTag = null;
    target.llPwd = null;
    target.edtPwd = null;
    target.tvForgetPwd = null;
    target.btnRegLogin = null;
    target.checkBox = null;
    target.tv_checkBox = null;
    target.ivLogo = null;
    target.rlThirdLogin = null;
  }
}
