/*
 * Binds the views of an UnregisterActivity to its fields and later clears them. The constructor
 * looks up six required views in the source view by resource id and stores each one in the
 * matching activity field. unbind sets all six fields and its own target reference to null, and it
 * may be called only once per binding.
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

public class UnregisterActivity_ViewBinding implements Unbinder {
  private UnregisterActivity target;

  @UiThread
  public UnregisterActivity_ViewBinding(UnregisterActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the requested class, so the layout must contain all six ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", EditText.class);
    target.edtAuthCode = Utils.findRequiredViewAsType(source, R.id.edt_auth_code, "field 'edtAuthCode'", EditText.class);
    target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_auth_code, "field 'tvAuthCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnregisterActivity target = this.target;
    // A second unbind finds target already null and throws, because the reference is cleared
    // before the views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.edtAccount = null;
    target.edtAuthCode = null;
    target.tvAuthCode = null;
  }
}
