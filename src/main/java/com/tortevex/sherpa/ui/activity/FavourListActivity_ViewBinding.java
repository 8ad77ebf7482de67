/*
 * Binds the nine view fields of FavourListActivity, including both NoGridView grids and the
 * SmartRefreshLayout, to views in the source view, and clears them on unbind. Each lookup by id
 * uses findRequiredViewAsType, which throws if the view is missing or is not of the named type.
 * The layout must therefore contain every one of these ids with the matching view class.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.NoGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class FavourListActivity_ViewBinding implements Unbinder {
  private FavourListActivity target;

  @UiThread
  public FavourListActivity_ViewBinding(FavourListActivity target, View source) {
    this.target = target;

    // The quoted field names are used only in the failure message, to name the field that could
    // not be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rlNow = Utils.findRequiredViewAsType(source, R.id.rl_now, "field 'rlNow'", AutoRelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoGridView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", AutoRelativeLayout.class);
    target.gridView1 = Utils.findRequiredViewAsType(source, R.id.grid_view_1, "field 'gridView1'", NoGridView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourListActivity target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so the activity holds no references to these views after
    // unbinding.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.tvNum = null;
    target.rlNow = null;
    target.gridView = null;
    target.rlHistory = null;
    target.gridView1 = null;
    target.smartRefreshLayout = null;
  }
}
