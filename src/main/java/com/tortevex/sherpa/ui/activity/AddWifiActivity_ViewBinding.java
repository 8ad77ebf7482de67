/*
 * Connects each view field of AddWifiActivity to the view with the matching id inside source, and
 * releases those references on unbind. The constructor fills all eight fields, and unbind sets the
 * same eight back to null.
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

public class AddWifiActivity_ViewBinding implements Unbinder {
  private AddWifiActivity target;

  /**
   * findRequiredViewAsType fails if an id is missing from the layout or the view has another type,
   * so the layout must contain every bound id with the declared class.
   */
  @UiThread
  public AddWifiActivity_ViewBinding(AddWifiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", AutoLinearLayout.class);
    target.ll_auth_type = Utils.findRequiredViewAsType(source, R.id.ll_auth_type, "field 'll_auth_type'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWifiActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.tv_type = null;
    target.edtName = null;
    target.edtPwd = null;
    target.llPwd = null;
    target.ll_auth_type = null;
  }
}
