/*
 * Binds and releases the views of NoticeListActivity. The constructor looks up each of seven ids
 * in source, checks its type and stores it in the matching field, and unbind sets them all back to
 * null. Utils.findRequiredViewAsType throws an exception naming the field when a view is missing
 * or has the wrong type, so the layout must contain every id listed.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.NoListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class NoticeListActivity_ViewBinding implements Unbinder {
    private NoticeListActivity target;

    @UiThread
    public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
        this.target = target;

        // Views are written straight into the activity's fields, so those fields cannot be
        // private.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.rlWarn = Utils.findRequiredViewAsType(source, R.id.rl_warn, "field 'rlWarn'", AutoRelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoListView.class);
        target.rlGuoqi = Utils.findRequiredViewAsType(source, R.id.rl_guoqi, "field 'rlGuoqi'", AutoRelativeLayout.class);
        target.listView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'listView1'", NoListView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a second unbind call throw
        // IllegalStateException.
        this.target = null;

        target.toolbar = null;
        target.titleTxt = null;
        target.rlWarn = null;
        target.listView = null;
        target.rlGuoqi = null;
        target.listView1 = null;
        target.emptyLayout = null;
    }
}
