/*
 * Connects the activity's annotated view fields to the views in its layout. The constructor looks
 * up each id under source, checks its type and stores it on target. unbind drops the stored target
 * and then sets every one of those fields back to null, so the views are no longer reachable
 * through the activity.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.SimpleProgressbar;
import com.tortevex.sherpa.view.ruler.RulerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PetOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it is null after unbind.
   */
  private PetOtherInfoActivity target;

  /**
   * findRequiredViewAsType fails with an error naming the field when an id is missing or the view
   * has another class, so layout ids and field types must stay in step. The constructor is marked
   * to run on the UI thread.
   */
  @UiThread
  public PetOtherInfoActivity_ViewBinding(PetOtherInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.ruler = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'ruler'", RulerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.simpleProgressBar = Utils.findRequiredViewAsType(source, R.id.simple_progressBar, "field 'simpleProgressBar'", SimpleProgressbar.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.ll_weight, "field 'llWeight'", AutoLinearLayout.class);
    target.llActiveType = Utils.findRequiredViewAsType(source, R.id.ll_active_type, "field 'llActiveType'", AutoLinearLayout.class);
    target.llChacarter = Utils.findRequiredViewAsType(source, R.id.ll_chacarter, "field 'llChacarter'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be checked and then cleared before the views
    // are released.
    PetOtherInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field bound in the constructor is cleared here; a field added there must be added
    // here too.
    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.ruler = null;
    target.flowLayout = null;
    target.simpleProgressBar = null;
    target.iv1 = null;
    target.iv3 = null;
    target.iv5 = null;
    target.iv2 = null;
    target.iv4 = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.tv2 = null;
    target.tv4 = null;
    target.rl1 = null;
    target.rl3 = null;
    target.rl5 = null;
    target.rl2 = null;
    target.rl4 = null;
    target.tvWeight = null;
    target.llWeight = null;
    target.llActiveType = null;
    target.llChacarter = null;
  }
}
