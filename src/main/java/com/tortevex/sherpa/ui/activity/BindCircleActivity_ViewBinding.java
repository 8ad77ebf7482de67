/*
 * Assigns five view fields of BindCircleActivity from a given root view and clears them on unbind.
 * Each lookup requires the view to exist with the stated type. unbind clears the target first, so
 * a second call throws IllegalStateException.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.radarview.RadarLayout;
import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class BindCircleActivity_ViewBinding implements Unbinder {
  private BindCircleActivity target;

  @UiThread
  public BindCircleActivity_ViewBinding(BindCircleActivity target, View source) {
    this.target = target;

    target.rlCancel = Utils.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
    target.tvNoFind = Utils.findRequiredViewAsType(source, R.id.tv_no_find, "field 'tvNoFind'", TextView.class);
    // radarLayout is looked up under the radar_view id and typed as RadarLayout.
    target.radarLayout = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'radarLayout'", RadarLayout.class);
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", AutoRelativeLayout.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields that the constructor assigned.
    target.rlCancel = null;
    target.tvNoFind = null;
    target.radarLayout = null;
    target.rl_layout = null;
    target.rl_finish = null;
  }
}
