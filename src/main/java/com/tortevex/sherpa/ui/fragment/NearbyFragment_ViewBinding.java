/*
 * Assigns NearbyFragment's five view fields from views looked up by id under the given root, and
 * sets them back to null on unbind. Each lookup is required, so a missing id or a view of another
 * type fails here in the constructor instead of leaving a null field.
 */
package com.tortevex.sherpa.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  @UiThread
  public NearbyFragment_ViewBinding(NearbyFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", AutoRelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.top_recyclerView = Utils.findRequiredViewAsType(source, R.id.top_recyclerView, "field 'top_recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after this.target is cleared, so its fields can
    // still be nulled.
    NearbyFragment target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.emptyLayout = null;
    target.tvEmpty = null;
    target.recyclerView1 = null;
    target.top_recyclerView = null;
  }
}
