/*
 * Binds the list, refresh layout and empty layout fields of MyLikeFragment from its root view, and
 * clears them again in unbind.
 */
package com.tortevex.sherpa.ui.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyLikeFragment_ViewBinding implements Unbinder {
    private MyLikeFragment target;

    @UiThread
    public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming the field in its message, if the id is missing or the view has
        // a different type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLikeFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.smartRefreshLayout = null;
        target.emptyLayout = null;
    }
}
