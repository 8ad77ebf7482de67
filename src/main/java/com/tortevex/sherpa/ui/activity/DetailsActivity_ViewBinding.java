/*
 * Connects the views of a DetailsActivity layout to that activity's fields, and later clears them.
 * The constructor looks up each id inside source and stores the typed view in the matching field
 * of target. unbind sets those same fields back to null. The constructor needs a view hierarchy
 * that already holds every listed id, and unbind works only once per binding.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.CircleImageView;
import com.tortevex.sherpa.view.NoListView;
import com.shuyu.textutillib.RichTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only from construction until unbind. Setting it to null is how unbind
   * detects a second call.
   */
  private DetailsActivity target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or its view is not of the given
   * class. The quoted "field '...'" string names the field in that error, so removing a view from
   * the layout breaks construction here rather than later.
   */
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.tvFavourNum = Utils.findRequiredViewAsType(source, R.id.tv_favour_num, "field 'tvFavourNum'", TextView.class);
    target.ivFavour = Utils.findRequiredViewAsType(source, R.id.iv_favour, "field 'ivFavour'", ImageView.class);
    // NoListView and CircleImageView are app views, while RichTextView and the Auto layouts come
    // from libraries; each must match the class of the view in the layout or the cast check fails.
    target.noListView = Utils.findRequiredViewAsType(source, R.id.no_listview, "field 'noListView'", NoListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", AutoLinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", RichTextView.class);
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", AutoRelativeLayout.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", AutoRelativeLayout.class);
    target.rlFavour = Utils.findRequiredViewAsType(source, R.id.rl_favour, "field 'rlFavour'", AutoRelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    target.rlIvtoolbar = Utils.findRequiredViewAsType(source, R.id.rl_ivtoolbar, "field 'rlIvtoolbar'", RelativeLayout.class);
    target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The 25 fields assigned here are the same ones, in the same order, that unbind clears. A
    // field added to one list must also be added to the other.
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
  }

  /**
   * Copies target to a local and nulls the member before touching any fields, so a second call
   * fails the null check below instead of clearing an activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A repeated unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer keeps its view hierarchy
    // reachable after unbinding; any field left out here would still point at its view.
    target.toolbar = null;
    target.titleTxt = null;
    target.ivHead = null;
    target.ivSex = null;
    target.viewPager = null;
    target.ivMsg = null;
    target.tvMsgNum = null;
    target.ivCollect = null;
    target.llPoint = null;
    target.tvFavourNum = null;
    target.ivFavour = null;
    target.noListView = null;
    target.tvName = null;
    target.llName = null;
    target.tvTime = null;
    target.txt_content = null;
    target.rlMsg = null;
    target.rlCollect = null;
    target.rlFavour = null;
    target.scrollView = null;
    target.ivToolbar = null;
    target.rlIvtoolbar = null;
    target.etDiscuss = null;
    target.tvConfirm = null;
    target.tv_userName = null;
  }
}
