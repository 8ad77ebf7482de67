/*
 * Fills and clears the view fields of FenceSettingActivity: the constructor looks up each view by
 * id in the given source view and casts it to the field's type, and unbind sets every field back
 * to null.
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

public class FenceSettingActivity_ViewBinding implements Unbinder {
  private FenceSettingActivity target;

  @UiThread
  public FenceSettingActivity_ViewBinding(FenceSettingActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has another type, and the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", AutoLinearLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.markerSizeView = Utils.findRequiredViewAsType(source, R.id.markerSizeView, "field 'markerSizeView'", MarkSizeView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceSettingActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
