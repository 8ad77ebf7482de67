/*
 * Assigns HomeTermMap's three bound views from the source view, failing when an id is missing or
 * has the wrong type, and clears them again on unbind.
 */
package com.tortevex.sherpa.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tortevex.sherpa.R;

public class HomeTermMap_ViewBinding implements Unbinder {
    private HomeTermMap target;

    @UiThread
    public HomeTermMap_ViewBinding(HomeTermMap target, View source) {
        this.target = target;

        target.mapView1 = Utils.findRequiredViewAsType(source, R.id.map_view1, "field 'mapView1'", MapView.class);
        target.ivAllShow = Utils.findRequiredViewAsType(source, R.id.iv_all_show, "field 'ivAllShow'", ImageView.class);
        target.rl_share= Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeTermMap target = this.target;
        // target is cleared before the fields, so each binding can be unbound only once; a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView1 = null;
        target.ivAllShow = null;
        target.rl_share = null;
    }
}
