/*
 * Binds RegActivity's four annotated views by id from the source view, cast to each field's type,
 * and clears them again in unbind. ButterKnife.bind in the activity creates this object. A missing
 * view throws during construction, and the quoted field name is used in that error.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", EditText.class);
    target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_authCode, "field 'tvAuthCode'", TextView.class);
    target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_reg, "field 'btnReg'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.edtAuthCode = null;
    target.tvAuthCode = null;
    target.btnReg = null;
  }
}
