/*
 * Fills FoodAgeActivity's toolbar, title and list fields with views found by id under the given
 * root, and clears them in unbind. Each lookup names its field so that a missing or mistyped view
 * can be reported.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class FoodAgeActivity_ViewBinding implements Unbinder {
  private FoodAgeActivity target;

  @UiThread
  public FoodAgeActivity_ViewBinding(FoodAgeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodAgeActivity target = this.target;
    // Guards against unbinding twice, since target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so no reference to the activity remains.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.listView = null;
  }
}
