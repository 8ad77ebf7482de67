/*
 * Connects UserMessageActivity's view fields to the views in its layout, and later clears them
 * again. The constructor assigns each field from its resource id and expected type. unbind
 * releases the fields once.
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

/**
 * Null target means unbind has already run.
 */
public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target, View source) {
    // The target is kept so that unbind can later reach the activity's fields.
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. The quoted
    // description names the field in the library's error when the view is missing or has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", AutoLinearLayout.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMessageActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the old views.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.tv_type = null;
    target.llType = null;
    target.edtDesc = null;
    target.edtEmail = null;
    target.edtPhone = null;
  }
}
