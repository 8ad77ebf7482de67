/*
 * Connects the four view fields of ManagerAccreditActivity to their views in a layout and clears
 * them again. The constructor looks up each id in source and fails if a view is absent or of
 * another type; unbind nulls the fields and drops the target, so a second call throws.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class ManagerAccreditActivity_ViewBinding implements Unbinder {
  private ManagerAccreditActivity target;

  @UiThread
  public ManagerAccreditActivity_ViewBinding(ManagerAccreditActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerAccreditActivity target = this.target;
    // Guards against a double unbind: target is cleared right after this check, so only the first
    // call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
