/*
 * Fills ChoosePetActivity's toolbar, title and list fields from a root view by id, and nulls them
 * on unbind. A second unbind throws.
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

public class ChoosePetActivity_ViewBinding implements Unbinder {
  private ChoosePetActivity target;

  @UiThread
  public ChoosePetActivity_ViewBinding(ChoosePetActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, leaving any later fields unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches repeat calls.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.listView = null;
  }
}
