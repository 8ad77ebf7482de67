/*
 * Butter Knife-style view binder: the constructor finds the toolbar, title text and list view
 * inside the given source view and assigns them to the activity's fields. unbind() later nulls
 * those fields and drops the activity reference, so each instance can be unbound only once.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import com.tortevex.sherpa.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiTypeActivity_ViewBinding implements Unbinder {
  private WifiTypeActivity target;

  @UiThread
  public WifiTypeActivity_ViewBinding(WifiTypeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiTypeActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.listView = null;
  }
}
