/*
 * Wires the views of a BindPhoneActivity to its fields and clears them again. The constructor
 * looks up each required view by id under source, checks its type and stores it on the target.
 * unbind later sets the same nine fields back to null. The instance holds the target only between
 * these two calls, so unbind can succeed only once.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edtAuthCode, "field 'edtAuthCode'", EditText.class);
    target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tvAuthCode, "field 'tvAuthCode'", TextView.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edtNewPwd, "field 'edtNewPwd'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.llPwd, "field 'llPwd'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind throw here instead of nulling
    // the fields again.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.edtPhone = null;
    target.edtAuthCode = null;
    target.tvAuthCode = null;
    target.edtNewPwd = null;
    target.tvHint = null;
    target.llPwd = null;
  }
}
