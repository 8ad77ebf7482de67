/*
 * Binds MapFullActivity's view fields to views found by id under the given source view, using
 * ButterKnife's findRequiredViewAsType, which throws if a view is missing or has the wrong type.
 * unbind nulls those same fields again. After unbind, target is null, so a second unbind throws
 * instead of running silently.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MapFullActivity_ViewBinding implements Unbinder {
  private MapFullActivity target;

  @UiThread
  public MapFullActivity_ViewBinding(MapFullActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when this id is missing or
    // the view is of another type.
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", AutoRelativeLayout.class);
    target.tvMasterDistance = Utils.findRequiredViewAsType(source, R.id.tv_master_distance, "field 'tvMasterDistance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.ivAllShow = Utils.findRequiredViewAsType(source, R.id.iv_allShow, "field 'ivAllShow'", ImageView.class);
    target.iv_know = Utils.findRequiredViewAsType(source, R.id.iv_know, "field 'iv_know'", ImageView.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFullActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDown = null;
    target.tvMasterDistance = null;
    target.tv_time = null;
    target.mapView = null;
    target.ivAllShow = null;
    target.iv_know = null;
    target.rl_share = null;
    target.rlGuide = null;
  }
}
