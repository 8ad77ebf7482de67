/*
 * Connects the user home page activity's view fields to the views in its layout, and later clears
 * them again. The constructor looks up each view once, by its resource id and expected type, and
 * assigns it to the matching field on the activity. unbind must run at most once, after the views
 * are no longer needed.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.NoListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity only between construction and unbind. A null target marks the binding as
 * already cleared.
 */
public class UserHomePageActivity_ViewBinding implements Unbinder {
  private UserHomePageActivity target;

  @UiThread
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target, View source) {
    // The target is kept so that unbind can later reach the same activity's fields.
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field description is the text the library puts in its error when the view is missing or has
    // a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tv_pet = Utils.findRequiredViewAsType(source, R.id.tv_pet, "field 'tv_pet'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noListView = Utils.findRequiredViewAsType(source, R.id.noListView, "field 'noListView'", NoListView.class);
    target.rl_ivtoolbar = Utils.findRequiredViewAsType(source, R.id.rl_ivtoolbar, "field 'rl_ivtoolbar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomePageActivity target = this.target;
    // A second call finds target already null and throws, so double teardown shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the activity
    // even while the fields are being reset.
    this.target = null;

    // Nulling every bound field means the activity no longer references any view from the
    // torn-down layout.
    target.toolbar = null;
    target.titleTxt = null;
    target.ivToolbar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMsg = null;
    target.tvSignature = null;
    target.tv_pet = null;
    target.recyclerView = null;
    target.noListView = null;
    target.rl_ivtoolbar = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;
  }
}
