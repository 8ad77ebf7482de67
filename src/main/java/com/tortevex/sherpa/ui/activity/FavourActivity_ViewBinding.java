/*
 * Binds FavourActivity's six view fields to views found in the given source view and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails at
 * once if a view is absent or of another type. unbind nulls the stored target first, so a second
 * call throws.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class FavourActivity_ViewBinding implements Unbinder {
  private FavourActivity target;

  @UiThread
  public FavourActivity_ViewBinding(FavourActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvFuns = Utils.findRequiredViewAsType(source, R.id.tv_funs, "field 'tvFuns'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourActivity target = this.target;
    // A second call to unbind lands here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after unbinding.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvFuns = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.emptyLayout = null;
  }
}
