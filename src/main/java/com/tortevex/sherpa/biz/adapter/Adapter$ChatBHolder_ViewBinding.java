/*
 * Fills the three image fields of an Adapter.ChatBHolder with the views that have the matching ids
 * under the given root view, and sets them back to null on unbind.
 */
package com.tortevex.sherpa.biz.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class Adapter$ChatBHolder_ViewBinding implements Unbinder {
  private Adapter.ChatBHolder target;

  @UiThread
  public Adapter$ChatBHolder_ViewBinding(Adapter.ChatBHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when no view with this id, or none of
    // this type, is found under source.
    target.big_dog = Utils.findRequiredViewAsType(source, R.id.big_dog, "field 'big_dog'", ImageView.class);
    target.small1 = Utils.findRequiredViewAsType(source, R.id.small1, "field 'small1'", ImageView.class);
    target.small2 = Utils.findRequiredViewAsType(source, R.id.small2, "field 'small2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter.ChatBHolder target = this.target;
    // Unbinding clears target first, so a second unbind finds null and throws; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.big_dog = null;
    target.small1 = null;
    target.small2 = null;
  }
}
