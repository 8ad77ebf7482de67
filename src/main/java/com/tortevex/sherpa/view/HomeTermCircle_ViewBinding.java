/*
 * Binds HomeTermCircle's sixteen view fields to child views by resource id through ButterKnife,
 * and clears them again under the Unbinder contract. The constructor does every lookup under
 * source in one pass; unbind drops the target and nulls the same fields, so it can run only once
 * per binding.
 */
package com.tortevex.sherpa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeTermCircle_ViewBinding implements Unbinder {
  private HomeTermCircle target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class, and the quoted description names the field in that error. If a lookup fails partway,
   * the fields assigned before it stay set.
   */
  @UiThread
  public HomeTermCircle_ViewBinding(HomeTermCircle target, View source) {
    this.target = target;

    target.lvNofity = Utils.findRequiredViewAsType(source, R.id.lv_nofity, "field 'lvNofity'", NoListView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", AutoLinearLayout.class);
    target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
    target.tvSport = Utils.findRequiredViewAsType(source, R.id.tv_sport, "field 'tvSport'", TextView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tvSleep'", TextView.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", AutoLinearLayout.class);
    target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_location_time, "field 'tvLocationTime'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.rl_refresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rl_refresh'", AutoRelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simpleProgressBar, "field 'simpleProgressBar'", SimpleProgressbar.class);
    target.iv_qi = Utils.findRequiredViewAsType(source, R.id.iv_qi, "field 'iv_qi'", ImageView.class);
    target.tvCurrentKilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_current_kilocalorie, "field 'tvCurrentKilocalorie'", TextView.class);
    target.tvSumKilocalorie = Utils.findRequiredViewAsType(source, R.id.tv_sum_kilocalorie, "field 'tvSumKilocalorie'", TextView.class);
    target.tvProgressOne = Utils.findRequiredViewAsType(source, R.id.tv_progress_one, "field 'tvProgressOne'", TextView.class);
    target.tvProgressFive = Utils.findRequiredViewAsType(source, R.id.tv_progress_five, "field 'tvProgressFive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTermCircle target = this.target;
    // A second unbind fails here, because the first one set target to null before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the host's references to these views, including the map view,
    // once it is unbound; a binding added above needs a matching line here.
    target.lvNofity = null;
    target.llActivity = null;
    target.tvExerciseTime = null;
    target.tvSport = null;
    target.tvSleep = null;
    target.llMap = null;
    target.tvLocationTime = null;
    target.mapView = null;
    target.rl_refresh = null;
    target.ivRefresh = null;
    target.simpleProgressBar = null;
    target.iv_qi = null;
    target.tvCurrentKilocalorie = null;
    target.tvSumKilocalorie = null;
    target.tvProgressOne = null;
    target.tvProgressFive = null;
  }
}
