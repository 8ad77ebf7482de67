/*
 * Wires the activity's view fields to its layout. The constructor looks up each id in the source
 * view and assigns the result, cast to the field's type, to the matching field. unbind clears all
 * of them and the stored activity reference, so a second unbind fails rather than running twice.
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

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. Once unbind sets it to null, any later unbind throws.
   */
  private PersonActivity activity;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.activity = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.edtJianjie = Utils.findRequiredViewAsType(source, R.id.edt_jianjie, "field 'edtJianjie'", TextView.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.ll_set, "field 'llSet'", AutoLinearLayout.class);
    target.rlOutLogin = Utils.findRequiredViewAsType(source, R.id.rl_out_login, "field 'rlOutLogin'", AutoRelativeLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", AutoLinearLayout.class);
    target.ll_jianjie = Utils.findRequiredViewAsType(source, R.id.ll_jianjie, "field 'll_jianjie'", AutoLinearLayout.class);
    target.ll_ivhead = Utils.findRequiredViewAsType(source, R.id.ll_ivhead, "field 'll_ivhead'", AutoLinearLayout.class);
    target.ll_birth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'll_birth'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is caught at the check above.
    this.activity = null;

    // After this, every bound field in the activity is null, so using a view after unbind would
    // fail.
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
