/*
 * Binds HelpCenterActivity's six view fields to views found by id in the source view and nulls
 * them again in unbind(). Construction has to come first, and unbind() may run only once.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoRelativeLayout;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity activity;

  /**
   * Each lookup throws if the id is missing or the view's class does not match, and names the
   * field in the message. Every one of these views must exist in the layout.
   */
  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.activity = target;

    target.toolbar = Utils.findRequiredViewAsType(source, 2131297046, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, 2131297045, "field 'titleTxt'", TextView.class);
    target.rgDevice = Utils.findRequiredViewAsType(source, 2131296891, "field 'rgDevice'", RadioGroup.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, 2131296467, "field 'edtSearch'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, 2131296671, "field 'listView'", ListView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, 2131296910, "field 'rl_edit'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a repeated unbind() throws
    // IllegalStateException instead of nulling twice.
    HelpCenterActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.rgDevice = null;
    target.edtSearch = null;
    target.listView = null;
    target.rl_edit = null;
  }
}
