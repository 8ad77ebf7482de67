/*
 * The constructor finds each view in source by id and stores it in a HomeTermRope field, while
 * unbind sets those fields to null. A binding can be cleared only once. Each id must name a view
 * of the listed type in the layout passed as source. The quoted field name is used only in the
 * error message.
 */
package com.tortevex.sherpa.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Binds HomeTermRope's @BindView fields by id. The constructor throws if a view is missing or
 * has another type.
 */
public class HomeTermRope_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null means the bindings are already cleared.
   */
  private HomeTermRope target;

  @UiThread
  public HomeTermRope_ViewBinding(HomeTermRope target, View source) {
    this.target = target;

    // The image buttons of the light colour, light mode, light switch and torch switch.
    target.ibLightColor = Utils.findRequiredViewAsType(source, R.id.ib_light_color, "field 'ibLightColor'", ImageButton.class);
    target.ibLightMode = Utils.findRequiredViewAsType(source, R.id.ib_light_mode, "field 'ibLightMode'", ImageButton.class);
    target.ibLightSwitch = Utils.findRequiredViewAsType(source, R.id.ib_light_switch, "field 'ibLightSwitch'", ImageButton.class);
    target.ibTorchSwitch = Utils.findRequiredViewAsType(source, R.id.ib_torch_switch, "field 'ibTorchSwitch'", ImageButton.class);
    // The AutoLinearLayout rows around those buttons, and the two walking sections.
    target.llLightColor = Utils.findRequiredViewAsType(source, R.id.ll_light_color, "field 'llLightColor'", AutoLinearLayout.class);
    target.llLightMode = Utils.findRequiredViewAsType(source, R.id.ll_light_mode, "field 'llLightMode'", AutoLinearLayout.class);
    target.llLightSwitch = Utils.findRequiredViewAsType(source, R.id.ll_light_switch, "field 'llLightSwitch'", AutoLinearLayout.class);
    target.llTorchSwitch = Utils.findRequiredViewAsType(source, R.id.ll_torch_switch, "field 'llTorchSwitch'", AutoLinearLayout.class);
    target.llWalkingHost = Utils.findRequiredViewAsType(source, R.id.ll_walking_host, "field 'llWalkingHost'", AutoLinearLayout.class);
    target.llWalkingTime = Utils.findRequiredViewAsType(source, R.id.ll_walking_time, "field 'llWalkingTime'", AutoLinearLayout.class);
    // From here, some ids are written as plain numbers rather than R.id constants; they still must
    // match the ids in the layout.
    target.lvNofity = Utils.findRequiredViewAsType(source, 2131296791, "field 'lvNofity'", NoListView.class);
    // The text labels of the four light and torch buttons.
    target.tvLightColor = Utils.findRequiredViewAsType(source, 2131297200, "field 'tvLightColor'", TextView.class);
    target.tvLightMode = Utils.findRequiredViewAsType(source, 2131297202, "field 'tvLightMode'", TextView.class);
    target.tvLightSwitch = Utils.findRequiredViewAsType(source, 2131297203, "field 'tvLightSwitch'", TextView.class);
    target.tvTorchSwitch = Utils.findRequiredViewAsType(source, 2131297266, "field 'tvTorchSwitch'", TextView.class);
    // The walking labels for host average, host time, hour, minute and time.
    target.tvWalkingHostAverage = Utils.findRequiredViewAsType(source, 2131297276, "field 'tvWalkingHostAverage'", TextView.class);
    target.tvWalkingHostTime = Utils.findRequiredViewAsType(source, 2131297277, "field 'tvWalkingHostTime'", TextView.class);
    target.tvWalkingHour = Utils.findRequiredViewAsType(source, 2131297278, "field 'tvWalkingHour'", TextView.class);
    target.tvWalkingMinute = Utils.findRequiredViewAsType(source, 2131297279, "field 'tvWalkingMinute'", TextView.class);
    target.tvWalkingTime = Utils.findRequiredViewAsType(source, 2131297280, "field 'tvWalkingTime'", TextView.class);
    // The step chart is looked up as StepChartView, so a view with this id must be of that type.
    target.walkingChartView = Utils.findRequiredViewAsType(source, 2131297316, "field 'walkingChartView'", StepChartView.class);
    // The mask is only needed as a plain View, so any view type with this id passes.
    target.walkingHostChartMask = Utils.findRequiredViewAsType(source, R.id.wcv_walking_host_chart_mask, "field 'walkingHostChartMask'", View.class);
    // The line chart comes from the hellocharts library.
    target.walkingHostLineChart = Utils.findRequiredViewAsType(source, 2131297317, "field 'walkingHostLineChart'", LineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTermRope target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call sees the binding as already cleared.
    this.target = null;

    // Every bound field is set back to null, so the fragment or view no longer holds the views.
    target.ibLightColor = null;
    target.ibLightMode = null;
    target.ibLightSwitch = null;
    target.ibTorchSwitch = null;
    target.llLightColor = null;
    target.llLightMode = null;
    target.llLightSwitch = null;
    target.llTorchSwitch = null;
    target.llWalkingHost = null;
    target.llWalkingTime = null;
    target.lvNofity = null;
    target.tvLightColor = null;
    target.tvLightMode = null;
    target.tvLightSwitch = null;
    target.tvTorchSwitch = null;
    target.tvWalkingHostAverage = null;
    target.tvWalkingHostTime = null;
    target.tvWalkingHour = null;
    target.tvWalkingMinute = null;
    target.tvWalkingTime = null;
    target.walkingChartView = null;
    target.walkingHostChartMask = null;
    target.walkingHostLineChart = null;
  }
}
