/*
 * Looks up WifiActivity's list view, toolbar, title text, refresh text and other-network row in a
 * source view by id and type and stores them in the activity's fields. unbind sets all five fields
 * back to null. The activity's click handling and list updates depend on these fields being set
 * before initAllMembersView uses them.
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

public class WifiActivity_ViewBinding implements Unbinder {
  private WifiActivity target;

  @UiThread
  public WifiActivity_ViewBinding(WifiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is of another class. The
    // quoted field name is included in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'tv_refresh'", TextView.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.other_rl, "field 'rlOther'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.toolbar = null;
    target.titleTxt = null;
    target.tv_refresh = null;
    target.rlOther = null;
  }
}
