/*
 * Binds four views from the layout into a BindHouseProcess_2Activity's fields by id and clears
 * them on unbind. The constructor fills toolbar, titleTxt, tvStatus and btnStart with typed
 * required lookups, which the activity's initAllMembersView expects before it sets text and the
 * click listener.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class BindHouseProcess_2Activity_ViewBinding implements Unbinder {
  private BindHouseProcess_2Activity target;

  @UiThread
  public BindHouseProcess_2Activity_ViewBinding(BindHouseProcess_2Activity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTxt'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindHouseProcess_2Activity target = this.target;
    // A repeated unbind throws because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets the activity's view fields are null, so code using them must not run
    // after unbind.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvStatus = null;
    target.btnStart = null;
  }
}
