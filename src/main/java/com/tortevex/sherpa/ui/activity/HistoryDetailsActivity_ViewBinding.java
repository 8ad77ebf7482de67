/*
 * Binds HistoryDetailsActivity's six view fields, including the refresh layout and the empty-state
 * layout, to views found by id in the source view. unbind() nulls them again. Construction has to
 * come first, and unbind() may run only once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HistoryDetailsActivity_ViewBinding implements Unbinder {
  private HistoryDetailsActivity activity;

  /**
   * Each lookup throws if the id is missing or the view is not of the given class, naming the
   * field in the message, so every view must be in the layout.
   */
  @UiThread
  public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target, View source) {
    this.activity = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131297046, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, 2131297045, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, 2131296671, "field 'listView'", ListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, 2131296471, "field 'emptyLayout'", AutoRelativeLayout.class);
    target.tvClear = Utils.findRequiredViewAsType(source, 2131297084, "field 'tvClear'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131296983, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so calling unbind() a second time throws
    // IllegalStateException.
    HistoryDetailsActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.listView = null;
    target.emptyLayout = null;
    target.tvClear = null;
    target.smartRefreshLayout = null;
  }
}
