/*
 * ButterKnife view binding for EditInfoActivity. The constructor finds each bound id in the root
 * view and assigns it to the activity's package-private field, and unbind nulls those fields
 * again. findRequiredViewAsType fails when an id is missing or has another view type, so
 * activity_info_edit must keep all six ids.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.rlCha = Utils.findRequiredViewAsType(source, R.id.rl_cha, "field 'rlCha'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.tv_hint = null;
    target.edtName = null;
    target.rlCha = null;
  }
}
