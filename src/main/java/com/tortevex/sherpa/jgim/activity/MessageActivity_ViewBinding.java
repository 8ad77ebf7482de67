/*
 * Binds seven views of MessageActivity's layout into the activity's fields, and clears them again
 * on unbind. Both constructors end in the two-argument one, which looks up each id under the given
 * source view and stores the view in the matching field on the target. unbind() nulls every field
 * and the stored target. It can therefore run only once per binding.
 */
package com.tortevex.sherpa.jgim.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The window's decor view is the search root, so this must run after the activity has set its
    // content view; otherwise the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and to have the stated class, or it fails;
    // the quoted field name appears in that failure message.
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RelativeLayout.class);
    target.conv_list_view = Utils.findRequiredViewAsType(source, R.id.conv_list_view, "field 'conv_list_view'", ListView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTxt'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.titleRightTv, "field 'tvAdd'", TextView.class);
    target.convFragmentView = Utils.findRequiredViewAsType(source, R.id.conv_fragmentView, "field 'convFragmentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Because target is cleared just below, a second unbind() reaches this throw instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_layout = null;
    target.conv_list_view = null;
    target.smartRefreshLayout = null;
    target.toolbar = null;
    target.titleTxt = null;
    target.tvAdd = null;
    target.convFragmentView = null;
  }
}
