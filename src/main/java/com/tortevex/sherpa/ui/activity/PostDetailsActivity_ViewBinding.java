/*
 * The constructor must run before PostDetailsActivity touches any of these fields. Each line looks
 * up one id in source, checks the view's class, and stores it in the matching field of target.
 * unbind() is meant to be called once. It nulls the stored target and every field, and a second
 * call throws because the target is already null. Several fields take their view from an id that
 * does not match the field name: toolbar comes from R.id.title, titleTxt from R.id.toolbar_txt and
 * rlIvtoolbar from R.id.rl_toolbar.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.textutillib.RichTextView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.CircleImageView;
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds PostDetailsActivity's @BindView fields by id. The constructor throws if a view is missing or
 * has another type.
 */
public class PostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards, which is how a repeated unbind is detected.
   */
  private PostDetailsActivity target;

  @UiThread
  public PostDetailsActivity_ViewBinding(PostDetailsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the id is missing or the view
    // has a different class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The Toolbar is looked up under R.id.title, not a toolbar id. The view with that id must
    // therefore be a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", Toolbar.class);
    // The title text comes from the view with id R.id.toolbar_txt.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_txt, "field 'titleTxt'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // The layout must use NoListView or a subclass here. A plain ListView fails the type check.
    target.noListView = Utils.findRequiredViewAsType(source, R.id.no_listView, "field 'noListView'", NoListView.class);
    target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    // The field is named rlIvtoolbar, but the view comes from R.id.rl_toolbar.
    target.rlIvtoolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlIvtoolbar'", RelativeLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.ivFavour = Utils.findRequiredViewAsType(source, R.id.iv_favour, "field 'ivFavour'", ImageView.class);
    // txt_content must be a RichTextView, and ivHead on the next line a CircleImageView, or
    // binding throws.
    target.txt_content = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", RichTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // All three row containers must be AutoRelativeLayout, and llName further down an
    // AutoLinearLayout.
    target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", AutoRelativeLayout.class);
    target.rlCollect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rlCollect'", AutoRelativeLayout.class);
    target.rlFavour = Utils.findRequiredViewAsType(source, R.id.rl_favour, "field 'rlFavour'", AutoRelativeLayout.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msgNum, "field 'tvMsgNum'", TextView.class);
    target.tvFavourNum = Utils.findRequiredViewAsType(source, R.id.tv_favourNum, "field 'tvFavourNum'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field nulled before the views are cleared. Any later call then
    // finds null and throws instead of clearing twice.
    PostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's fields read null, so code that runs after that point must not
    // use them.
    target.scrollView = null;
    target.toolbar = null;
    target.titleTxt = null;
    target.tv_userName = null;
    target.viewPager = null;
    target.llPoint = null;
    target.etDiscuss = null;
    target.tvConfirm = null;
    target.noListView = null;
    target.ivToolbar = null;
    target.rlIvtoolbar = null;
    target.ivMsg = null;
    target.ivCollect = null;
    target.ivFavour = null;
    target.txt_content = null;
    target.ivHead = null;
    target.tvName = null;
    target.rlMsg = null;
    target.rlCollect = null;
    target.rlFavour = null;
    target.tvMsgNum = null;
    target.tvFavourNum = null;
    target.ivSex = null;
    target.tvTime = null;
    target.llName = null;
  }
}
