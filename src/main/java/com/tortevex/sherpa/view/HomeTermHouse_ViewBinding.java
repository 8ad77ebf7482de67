/*
 * Binds HomeTermHouse's twenty-three view fields by resource id through ButterKnife, and clears
 * them again under the Unbinder contract. The ids cover temperature, environment, sleep and weight
 * blocks. The constructor looks them all up under source; unbind nulls the target and then every
 * field, so a binding can be released only once.
 */
package com.tortevex.sherpa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class HomeTermHouse_ViewBinding implements Unbinder {
  private HomeTermHouse target;

  /**
   * Each required lookup throws when its id is missing under source or the view has another class,
   * and the description string names the field in the message. Views bound before a failing lookup
   * stay assigned.
   */
  @UiThread
  public HomeTermHouse_ViewBinding(HomeTermHouse target, View source) {
    this.target = target;

    target.lvNofity = Utils.findRequiredViewAsType(source, R.id.lv_nofity, "field 'lvNofity'", NoListView.class);
    target.flTemperature = Utils.findRequiredViewAsType(source, R.id.fl_temperature, "field 'flTemperature'", AutoFrameLayout.class);
    target.ivTemperatureMode = Utils.findRequiredViewAsType(source, R.id.iv_temperature_mode, "field 'ivTemperatureMode'", ImageView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvTemperatureSet = Utils.findRequiredViewAsType(source, R.id.tv_temperature_set, "field 'tvTemperatureSet'", TextView.class);
    target.tvTemperatureTime = Utils.findRequiredViewAsType(source, R.id.tv_temperature_time, "field 'tvTemperatureTime'", TextView.class);
    target.flProgressBar = Utils.findRequiredViewAsType(source, R.id.fl_progressBar, "field 'flProgressBar'", AutoFrameLayout.class);
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simpleProgressBar, "field 'simpleProgressBar'", SimpleProgressbar.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.llEnv = Utils.findRequiredViewAsType(source, R.id.ll_env, "field 'llEnv'", AutoLinearLayout.class);
    target.tvTemperatureEnv = Utils.findRequiredViewAsType(source, R.id.tv_temperature_env, "field 'tvTemperatureEnv'", TextView.class);
    target.tvHumidityEnv = Utils.findRequiredViewAsType(source, R.id.tv_humidity_env, "field 'tvHumidityEnv'", TextView.class);
    target.tvComfortEnv = Utils.findRequiredViewAsType(source, R.id.tv_comfort_env, "field 'tvComfortEnv'", TextView.class);
    target.llSleep = Utils.findRequiredViewAsType(source, R.id.ll_sleep, "field 'llSleep'", AutoLinearLayout.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
    target.sleepChartView = Utils.findRequiredViewAsType(source, R.id.sleepChartView, "field 'sleepChartView'", SleepChartView.class);
    target.tvSleepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hour, "field 'tvSleepHour'", TextView.class);
    target.tvSleepMinute = Utils.findRequiredViewAsType(source, R.id.tv_sleep_minute, "field 'tvSleepMinute'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", AutoLinearLayout.class);
    target.tvWeightTime = Utils.findRequiredViewAsType(source, R.id.tv_weight_time, "field 'tvWeightTime'", TextView.class);
    target.weightLineChart = Utils.findRequiredViewAsType(source, R.id.weightLineChart, "field 'weightLineChart'", LineChartView.class);
    // Looked up without a type check, so this field only needs to accept a plain View.
    target.weightChartMask = Utils.findRequiredView(source, R.id.v_weight_chart_mask, "field 'weightChartMask'");
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTermHouse target = this.target;
    // Rejects a second unbind: target is nulled first, so the next call finds null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared below, so a binding added above needs a
    // matching null here.
    target.lvNofity = null;
    target.flTemperature = null;
    target.ivTemperatureMode = null;
    target.tvTemperature = null;
    target.tvTemperatureSet = null;
    target.tvTemperatureTime = null;
    target.flProgressBar = null;
    target.simpleProgressBar = null;
    target.ivFlag = null;
    target.llEnv = null;
    target.tvTemperatureEnv = null;
    target.tvHumidityEnv = null;
    target.tvComfortEnv = null;
    target.llSleep = null;
    target.tvSleepTime = null;
    target.sleepChartView = null;
    target.tvSleepHour = null;
    target.tvSleepMinute = null;
    target.llWeight = null;
    target.tvWeightTime = null;
    target.weightLineChart = null;
    target.weightChartMask = null;
    target.tvWeight = null;
  }
}
