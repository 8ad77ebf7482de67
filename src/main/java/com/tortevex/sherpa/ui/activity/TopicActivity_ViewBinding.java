/*
 * Wires TopicActivity's @BindView fields to views found under the given root view, and clears them
 * again on unbind. The constructor looks up each id as a required view of the declared type.
 * unbind drops its reference to the activity first and then nulls the same nine fields, so a
 * second unbind fails instead of running again.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.R;
import com.tortevex.sherpa.view.CenterTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private TopicActivity target;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is absent or
        // the view is of another class. Every id here must therefore exist in the inflated layout.
        target.toolbar = Utils.findRequiredViewAsType(source, 2131297110, "field 'toolbar'", Toolbar.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, 2131297109, "field 'titleTxt'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, 2131297154, "field 'tvContent'", CenterTextView.class);
        target.tvTopicNum = Utils.findRequiredViewAsType(source, 2131297265, "field 'tvTopicNum'", TextView.class);
        target.rlAttention = Utils.findRequiredViewAsType(source, 2131296965, "field 'rlAttention'", AutoRelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, 2131297047, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, 2131296947, "field 'recycleView'", RecyclerView.class);
        target.tv_attention = Utils.findRequiredViewAsType(source, 2131297138, "field 'tv_attention'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicActivity target = this.target;
        // Calling unbind a second time throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleTxt = null;
        target.tvContent = null;
        target.tvTopicNum = null;
        target.rlAttention = null;
        target.smartRefreshLayout = null;
        target.scrollView = null;
        target.recycleView = null;
        target.tv_attention = null;
    }
}
