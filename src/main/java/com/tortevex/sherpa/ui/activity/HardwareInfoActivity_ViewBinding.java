/*
 * ButterKnife binding for HardwareInfoActivity. The constructor finds each of ten views in the
 * source view by resource ID and stores it in the activity's matching field, and unbind() later
 * sets every one of those fields back to null. The constructor has to run on the UI thread with
 * the layout already inflated. A missing view, or one of the wrong class, makes the lookup throw
 * with the quoted field description in its message.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class HardwareInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind() sets it to null, which is how a second unbind
   * is detected.
   */
  private HardwareInfoActivity target;

  @UiThread
  public HardwareInfoActivity_ViewBinding(HardwareInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tv_imei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tv_imei'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.ivProductIcon = Utils.findRequiredViewAsType(source, R.id.iv_product_icon, "field 'ivProductIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HardwareInfoActivity target = this.target;
    // Clearing the reference before the fields makes unbind one-shot: any later call finds null
    // and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, so a view added to the constructor
    // also needs a line here.
    target.toolbar = null;
    target.titleTxt = null;
    target.btnUpgrade = null;
    target.tvAdd = null;
    target.tvModel = null;
    target.tvSize = null;
    target.tvVersion = null;
    target.tv_imei = null;
    target.tvProductName = null;
    target.ivProductIcon = null;
  }
}
