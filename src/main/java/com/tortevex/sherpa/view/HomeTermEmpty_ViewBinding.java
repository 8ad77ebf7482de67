/*
 * Binds HomeTermEmpty's notice list and add row by resource id; unbind clears both along with the
 * target, so it can be called only once.
 */
package com.tortevex.sherpa.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeTermEmpty_ViewBinding implements Unbinder {
  private HomeTermEmpty target;

  @UiThread
  public HomeTermEmpty_ViewBinding(HomeTermEmpty target, View source) {
    this.target = target;

    target.lvNofity = Utils.findRequiredViewAsType(source, R.id.lv_nofity, "field 'lvNofity'", NoListView.class);
    target.llAddTerm = Utils.findRequiredViewAsType(source, R.id.ll_add_term, "field 'llAddTerm'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTermEmpty target = this.target;
    // A repeated unbind throws here, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNofity = null;
    target.llAddTerm = null;
  }
}
