/*
 * Connects ShowLocationActivity's map view, toolbar and title text to the views under the given
 * root, and unbind clears them again. Each lookup names its field for the error message.
 */
package com.tortevex.sherpa.jgim.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tortevex.sherpa.R;

/**
 * Binds ShowLocationActivity's @BindView fields by id. The constructor throws if a view is missing or
 * has another type.
 */
public class ShowLocationActivity_ViewBinding implements Unbinder {
  private ShowLocationActivity target;

  @UiThread
  public ShowLocationActivity_ViewBinding(ShowLocationActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The titleTxt field takes the view whose id is title_tv.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLocationActivity target = this.target;
    // unbind works once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.toolbar = null;
    target.titleTxt = null;
  }
}
