/*
 * Assigns eleven view fields of BindCircleSuccessActivity from a root view and nulls them again on
 * unbind. Each lookup fails with a message naming the field if the id is missing or the view has
 * another type. unbind clears the stored target first, so calling it twice throws.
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

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BindCircleSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private BindCircleSuccessActivity target;

  @UiThread
  public BindCircleSuccessActivity_ViewBinding(BindCircleSuccessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.iv_url = Utils.findRequiredViewAsType(source, R.id.iv_url, "field 'iv_url'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", AutoLinearLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.llColor, "field 'llColor'", AutoLinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tvColor, "field 'tvColor'", TextView.class);
    // circleView must resolve to an ImageView here; the activity then casts its background on its
    // own.
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circleView, "field 'circleView'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCircleSuccessActivity target = this.target;
    // This check runs before anything is cleared, so a repeated unbind leaves no half-cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor assigned them, so each bound field is
    // released.
    target.toolbar = null;
    target.titleTxt = null;
    target.tv_num = null;
    target.iv_url = null;
    target.tvAdd = null;
    target.llName = null;
    target.llColor = null;
    target.tvName = null;
    target.tvColor = null;
    target.circleView = null;
    target.llInfo = null;
  }
}
