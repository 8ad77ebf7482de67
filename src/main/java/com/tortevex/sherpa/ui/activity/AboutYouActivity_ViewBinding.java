/*
 * Assigns AboutYouActivity's four bound views from the root view by id and nulls them in unbind. A
 * second unbind throws IllegalStateException because the first call clears target.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.CircleImageView;

public class AboutYouActivity_ViewBinding implements Unbinder {
  private AboutYouActivity target;

  @UiThread
  public AboutYouActivity_ViewBinding(AboutYouActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with the matching view type, or the lookup throws an error
    // that names the field.
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtBirth = Utils.findRequiredViewAsType(source, R.id.edt_birth, "field 'edtBirth'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutYouActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComplete = null;
    target.ivHeadImg = null;
    target.edtName = null;
    target.edtBirth = null;
  }
}
