/*
 * Connects MapActivity's annotated fields to the views in its layout, ButterKnife-style. The
 * constructor looks up each id in the source view and assigns the typed result to the matching
 * field of the target. unbind nulls those same fields and drops the target, so the activity no
 * longer holds references to the view tree.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.DragScaleView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field in quotes when an id is missing
    // or the view has another type, so each id must exist in the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTime = Utils.findRequiredViewAsType(source, R.id.title_time, "field 'titleTime'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.ivHomepage = Utils.findRequiredViewAsType(source, R.id.ivHomepage, "field 'ivHomepage'", ImageView.class);
    target.ivShebei = Utils.findRequiredViewAsType(source, R.id.ivShebei, "field 'ivShebei'", ImageView.class);
    target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    target.dragScaleView = Utils.findRequiredViewAsType(source, R.id.dragScaleView, "field 'dragScaleView'", DragScaleView.class);
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", AutoRelativeLayout.class);
    target.rl_refresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rl_refresh'", AutoRelativeLayout.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Binding can be cleared only once; a second call throws because the target was set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here, and the two lists must stay in step when a
    // binding is added.
    target.toolbar = null;
    target.titleTxt = null;
    target.titleTime = null;
    target.tv_add = null;
    target.ivToolbar = null;
    target.mapView = null;
    target.ivHomepage = null;
    target.ivShebei = null;
    target.iv_refresh = null;
    target.dragScaleView = null;
    target.rl_layout = null;
    target.rl_refresh = null;
    target.ll_layout = null;
  }
}
