/*
 * Binds each view field of AddPetDataActivity by looking up its id in the given root view and
 * checking it against the field's declared type, and unbind clears them again. The constructor
 * fills all twelve fields at once, and unbind must come after it exactly once.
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
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class AddPetDataActivity_ViewBinding implements Unbinder {
  private AddPetDataActivity target;

  @UiThread
  public AddPetDataActivity_ViewBinding(AddPetDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has the wrong type, and
    // the string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.idHead = Utils.findRequiredViewAsType(source, R.id.id_head, "field 'idHead'", CircleImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.ll_add_name = Utils.findRequiredViewAsType(source, R.id.ll_add_name, "field 'll_add_name'", AutoLinearLayout.class);
    target.ll_birth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'll_birth'", AutoLinearLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", AutoLinearLayout.class);
    target.tvSterilization = Utils.findRequiredViewAsType(source, R.id.tv_sterilization, "field 'tvSterilization'", TextView.class);
    target.llSterilization = Utils.findRequiredViewAsType(source, R.id.ll_sterilization, "field 'llSterilization'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the binding drop its own reference before the fields are nulled.
    AddPetDataActivity target = this.target;
    // A second unbind call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them throws
    // NullPointerException.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.idHead = null;
    target.edtName = null;
    target.tvBirth = null;
    target.ll_add_name = null;
    target.ll_birth = null;
    target.ivSex = null;
    target.llSex = null;
    target.tvSterilization = null;
    target.llSterilization = null;
  }
}
