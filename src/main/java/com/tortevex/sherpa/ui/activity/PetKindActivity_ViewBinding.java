/*
 * Finds the five view fields of PetKindActivity by id under a root view and checks each against
 * its class. unbind() clears them along with the stored target, so a second unbind() throws.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PetKindActivity_ViewBinding implements Unbinder {
  private PetKindActivity target;

  /**
   * A missing id or a mismatched type makes findRequiredViewAsType throw, naming the quoted field.
   * The search field and its wrapping layout must both exist, because the activity registers a
   * click listener on each.
   */
  @UiThread
  public PetKindActivity_ViewBinding(PetKindActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_pet_kind, "field 'listView'", ListView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetKindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.edtSearch = null;
    target.listView = null;
    target.rl_edit = null;
  }
}
