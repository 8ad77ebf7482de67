/*
 * Connects ChooseWarnTypeActivity's toolbar, title and list fields to the views with matching ids
 * inside source, and nulls the same three on unbind. Each lookup fails if the id is missing or the
 * view has another class. unbind clears target first, so a second call throws.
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

public class ChooseWarnTypeActivity_ViewBinding implements Unbinder {
  private ChooseWarnTypeActivity target;

  @UiThread
  public ChooseWarnTypeActivity_ViewBinding(ChooseWarnTypeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWarnTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.listView = null;
  }
}
