/*
 * Assigns DaySummarizeActivity's toolbar, title text and toolbar image fields from the source
 * view, and fails if a required id is missing or has another type. unbind nulls the three fields
 * and clears target, so calling it a second time throws IllegalStateException.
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

public class DaySummarizeActivity_ViewBinding implements Unbinder {
    private DaySummarizeActivity target;

    @UiThread
    public DaySummarizeActivity_ViewBinding(DaySummarizeActivity target, View source) {
        this.target = target;

        // Each description string names its field, so a failed lookup reports which binding could
        // not be made.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.ivToolbar = Utils.findRequiredViewAsType(source, R.id.iv_toolbar, "field 'ivToolbar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DaySummarizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTxt = null;
        target.ivToolbar = null;
    }
}
