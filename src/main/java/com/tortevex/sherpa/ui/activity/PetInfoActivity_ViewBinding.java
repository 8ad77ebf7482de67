/*
 * Looks up each view field of PetInfoActivity in a root view by resource id and stores it on the
 * activity, and unbind() clears those same fields. The constructor must run before the activity
 * reads any bound field. unbind() may run only once per binding: it nulls the stored target first,
 * so a second call finds null and throws. The 32 fields set in the constructor and the 32 cleared
 * in unbind() are the same set, so they must be changed together when a view is added or removed.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.IdentityImageView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it stays set until unbind(), and null afterwards
   * marks the binding as already cleared.
   */
  private PetInfoActivity target;

  /**
   * Each lookup finds the view by id under source and checks it against the given class. If the id
   * is absent or the view has another type, findRequiredViewAsType throws and puts the quoted
   * field description in the error message. Lookups after the failing one never run, while fields
   * assigned before it stay set.
   */
  @UiThread
  public PetInfoActivity_ViewBinding(PetInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    // The view at iv_head must be an IdentityImageView or a subclass, not a plain ImageView, or
    // the type check fails.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", IdentityImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simpleProgressBar, "field 'simpleProgressBar'", ProgressBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.tvSterilization = Utils.findRequiredViewAsType(source, R.id.tv_sterilization, "field 'tvSterilization'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.rlIvtoolbar = Utils.findRequiredViewAsType(source, R.id.rl_ivtoolbar, "field 'rlIvtoolbar'", RelativeLayout.class);
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", AutoLinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", AutoLinearLayout.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
    // The field noGridView is filled from the tag_flowlayout id; the description string in any
    // error names the field, not the id.
    target.noGridView = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'noGridView'", TagFlowLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", AutoLinearLayout.class);
    target.llSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'llSignature'", AutoLinearLayout.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", AutoLinearLayout.class);
    target.llFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'llFood'", AutoLinearLayout.class);
    target.llBirth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'llBirth'", AutoLinearLayout.class);
    // llTrait is checked as an AutoFrameLayout, unlike the other ll fields, so the layout must use
    // that container type at ll_trait.
    target.llTrait = Utils.findRequiredViewAsType(source, R.id.ll_trait, "field 'llTrait'", AutoFrameLayout.class);
    target.llSterilization = Utils.findRequiredViewAsType(source, R.id.ll_sterilization, "field 'llSterilization'", AutoLinearLayout.class);
    target.llKind = Utils.findRequiredViewAsType(source, R.id.ll_kind, "field 'llKind'", AutoLinearLayout.class);
    target.ll_audit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'll_audit'", AutoLinearLayout.class);
  }

  /**
   * The target is copied to a local and this.target is cleared before any field is touched, so a
   * repeat call fails at the null check instead of writing to the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    PetInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the bound views; activity code
    // that runs after unbind() must not use these fields.
    target.toolbar = null;
    target.titleTxt = null;
    target.ivToolbar = null;
    target.ivHead = null;
    target.tvLevel = null;
    target.tvExperience = null;
    target.simpleProgressBar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvBirth = null;
    target.tvHead = null;
    target.tvSignature = null;
    target.tvWeight = null;
    target.tvFood = null;
    target.tvDevice = null;
    target.tvSterilization = null;
    target.tvKind = null;
    target.rlIvtoolbar = null;
    target.llDevice = null;
    target.llSex = null;
    target.btnDel = null;
    target.noGridView = null;
    target.scrollView = null;
    target.llName = null;
    target.llSignature = null;
    target.llWeight = null;
    target.llFood = null;
    target.llBirth = null;
    target.llTrait = null;
    target.llSterilization = null;
    target.llKind = null;
    target.ll_audit = null;
  }
}
