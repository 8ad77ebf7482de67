/*
 * Looks up the eight view fields of SettingRailActivity by id in a root view and assigns them,
 * then nulls them again when unbind is called.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.marker.MarkSizeView;
import com.zhy.autolayout.AutoLinearLayout;

public class SettingRailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it being null marks the bindings as already cleared.
   */
  private SettingRailActivity target;

  @UiThread
  public SettingRailActivity_ViewBinding(SettingRailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up in source, casts it to the given class and fails with
    // the quoted field name if the view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", AutoLinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.markerSizeView = Utils.findRequiredViewAsType(source, R.id.markerSizeView, "field 'markerSizeView'", MarkSizeView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once the bindings are
    // released.
    target.toolbar = null;
    target.titleTxt = null;
    target.titleTime = null;
    target.tvAdd = null;
    target.llLayout = null;
    target.mapView = null;
    target.markerSizeView = null;
    target.tvArea = null;
  }
}
