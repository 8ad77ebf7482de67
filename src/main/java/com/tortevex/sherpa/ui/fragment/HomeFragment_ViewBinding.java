/*
 * Connects HomeFragment's @BindView fields to views in an inflated layout. The constructor looks
 * each view up by id in source and assigns it to the matching field, and Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears all of
 * these fields again and can be called only once per binding.
 */
package com.tortevex.sherpa.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.ControlButton;
import com.tortevex.sherpa.view.HomeTermViewPager;
import com.tortevex.sherpa.view.IndicatorView;
import com.tortevex.sherpa.view.VerticalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.llPetEmpty = Utils.findRequiredViewAsType(source, R.id.ll_pet_empty, "field 'llPetEmpty'", AutoLinearLayout.class);
    target.llAddPet = Utils.findRequiredViewAsType(source, R.id.ll_add_pet, "field 'llAddPet'", AutoLinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", AutoRelativeLayout.class);
    target.ivMsgDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_dot, "field 'ivMsgDot'", ImageView.class);
    target.vpPet = Utils.findRequiredViewAsType(source, R.id.vp_pet, "field 'vpPet'", ViewPager.class);
    target.indicatorPet = Utils.findRequiredViewAsType(source, R.id.indicator_pet, "field 'indicatorPet'", IndicatorView.class);
    target.vpTerm = Utils.findRequiredViewAsType(source, R.id.vp_term, "field 'vpTerm'", HomeTermViewPager.class);
    target.indicatorTerm = Utils.findRequiredViewAsType(source, R.id.indicator_term, "field 'indicatorTerm'", IndicatorView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", VerticalScrollView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.controlButton = Utils.findRequiredViewAsType(source, R.id.controlButton, "field 'controlButton'", ControlButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so even a partial run counts as unbound.
    this.target = null;

    // Setting every field to null stops the fragment from holding views of a layout that is no
    // longer bound.
    target.llPetEmpty = null;
    target.llAddPet = null;
    target.smartRefreshLayout = null;
    target.rlMsg = null;
    target.ivMsgDot = null;
    target.vpPet = null;
    target.indicatorPet = null;
    target.vpTerm = null;
    target.indicatorTerm = null;
    target.scrollView = null;
    target.titleTxt = null;
    target.toolbar = null;
    target.controlButton = null;
  }
}
