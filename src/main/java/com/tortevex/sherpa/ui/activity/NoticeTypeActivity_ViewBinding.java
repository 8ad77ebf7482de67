/*
 * Binds and releases the three views of NoticeTypeActivity. The constructor finds each id in
 * source as the required type and writes it into the activity's field, and unbind clears target
 * and then sets every field to null. A missing or mistyped view makes the constructor throw, and
 * calling unbind twice throws IllegalStateException.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;

public class NoticeTypeActivity_ViewBinding implements Unbinder {
    private NoticeTypeActivity target;

    @UiThread
    public NoticeTypeActivity_ViewBinding(NoticeTypeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTxt = null;
        target.listView = null;
    }
}
