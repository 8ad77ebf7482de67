/*
 * Connects PetHomePageActivity to its views and later releases them. The constructor looks up each
 * of the 25 view ids in the source view, checks the type, and stores the view in the matching
 * field of the target. unbind clears the target reference first and then sets every one of those
 * fields to null, so the activity no longer holds the views. The two methods must run in that
 * order: construction once, then unbind at most once. A second unbind throws instead of clearing
 * again.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.IdentityImageView;
import com.tortevex.sherpa.view.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * released.
 */
public class PetHomePageActivity_ViewBinding implements Unbinder {
  private PetHomePageActivity target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws if an id is missing from source or the
   * view has a different type, and the quoted field name goes into the error message. A layout
   * that drops or retypes a view therefore fails here, not at first use.
   */
  @UiThread
  public PetHomePageActivity_ViewBinding(PetHomePageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", IdentityImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFavour = Utils.findRequiredViewAsType(source, R.id.tv_Favour, "field 'tvFavour'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.ivUserHomePage = Utils.findRequiredViewAsType(source, R.id.iv_userHomePage, "field 'ivUserHomePage'", ImageView.class);
    target.ivTable = Utils.findRequiredViewAsType(source, R.id.iv_table, "field 'ivTable'", ImageView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // The RecyclerView bound here is the one the activity later gives the adapter and the
    // GridLayoutManager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlIvtoolbar = Utils.findRequiredViewAsType(source, R.id.rl_ivtoolbar, "field 'rlIvtoolbar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.rlTable = Utils.findRequiredViewAsType(source, R.id.rlTable, "field 'rlTable'", AutoRelativeLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rlList, "field 'rlList'", AutoRelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llPost = Utils.findRequiredViewAsType(source, R.id.ll_post, "field 'llPost'", AutoLinearLayout.class);
    target.llFuns = Utils.findRequiredViewAsType(source, R.id.ll_funs, "field 'llFuns'", AutoLinearLayout.class);
    target.llFavour = Utils.findRequiredViewAsType(source, R.id.ll_favour, "field 'llFavour'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetHomePageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is released before the fields are cleared, so the binding counts as spent even though
    // the activity is still reachable through the local variable.
    this.target = null;

    // Every field assigned in the constructor is cleared, so the activity no longer refers to
    // views from the released layout.
    target.toolbar = null;
    target.titleTxt = null;
    target.ivToolbar = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvGender = null;
    target.tvSignature = null;
    target.tvPost = null;
    target.tvFans = null;
    target.tvFavour = null;
    target.tvAttention = null;
    target.ivUserHomePage = null;
    target.ivTable = null;
    target.ivList = null;
    target.tvLevel = null;
    target.recyclerView = null;
    target.rlIvtoolbar = null;
    target.scrollView = null;
    target.rlTable = null;
    target.rlList = null;
    target.smartRefreshLayout = null;
    target.llPost = null;
    target.llFuns = null;
    target.llFavour = null;
  }
}
