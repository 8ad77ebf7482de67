/*
 * Assigns StewardWarnActivity's seven annotated views from a layout and clears them on unbind.
 * Construction looks up each id in source with a type check, and unbind nulls the same fields.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class StewardWarnActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private StewardWarnActivity target;

  @UiThread
  public StewardWarnActivity_ViewBinding(StewardWarnActivity target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, throws during binding
    // with the quoted field name in the message; listView and listView1 must be NoListView
    // instances.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.rlWarn = Utils.findRequiredViewAsType(source, R.id.rl_warn, "field 'rlWarn'", AutoRelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoListView.class);
    target.rlGuoqi = Utils.findRequiredViewAsType(source, R.id.rl_guoqi, "field 'rlGuoqi'", AutoRelativeLayout.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", NoListView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StewardWarnActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null and must not be used.
    target.toolbar = null;
    target.titleTxt = null;
    target.rlWarn = null;
    target.listView = null;
    target.rlGuoqi = null;
    target.listView1 = null;
    target.emptyLayout = null;
  }
}
