/*
 * Connects AddPetActivity's scan icon, the three kind rows and the skip text to a view tree. The
 * constructor finds each required view by id and type; unbind nulls those fields and the target
 * reference.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AddPetActivity_ViewBinding implements Unbinder {
  private AddPetActivity target;

  @UiThread
  public AddPetActivity_ViewBinding(AddPetActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the field that could not be bound.
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.llDog = Utils.findRequiredViewAsType(source, R.id.ll_dog, "field 'llDog'", AutoLinearLayout.class);
    target.llCat = Utils.findRequiredViewAsType(source, R.id.ll_cat, "field 'llCat'", AutoLinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", AutoLinearLayout.class);
    target.tvNotAdd = Utils.findRequiredViewAsType(source, R.id.tv_not_add, "field 'tvNotAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPetActivity target = this.target;
    // Calling unbind again after clearing throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScan = null;
    target.llDog = null;
    target.llCat = null;
    target.llOther = null;
    target.tvNotAdd = null;
  }
}
