/*
 * Binds ChooseColorActivity's toolbar, title and list view from the root view given by
 * ButterKnife, and nulls them on unbind. A missing id or a view of the wrong class makes the
 * constructor throw. unbind works once; a second call throws IllegalStateException.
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

public class ChooseColorActivity_ViewBinding implements Unbinder {
  private ChooseColorActivity target;

  @UiThread
  public ChooseColorActivity_ViewBinding(ChooseColorActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what lets the check above catch a repeated call.
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.listView = null;
  }
}
