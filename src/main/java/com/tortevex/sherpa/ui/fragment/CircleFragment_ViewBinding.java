/*
 * Connects CircleFragment's five annotated view fields to the views with matching ids under the
 * given root, and clears them again on unbind. findRequiredViewAsType throws if a view is missing
 * or has the wrong type, and the field description string is used in that error message.
 */
package com.tortevex.sherpa.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.NoScrollViewPager;
import com.tortevex.sherpa.xtablayout.XTabLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_circle_camera, "field 'ivCamera'", AutoRelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_circle_fragment_section, "field 'tabLayout'", XTabLayout.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", AutoRelativeLayout.class);
    target.iv_msg_dot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'iv_msg_dot'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_circle_fragment_section, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // Unbinding is one-time: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCamera = null;
    target.tabLayout = null;
    target.ivMessage = null;
    target.iv_msg_dot = null;
    target.viewPager = null;
  }
}
