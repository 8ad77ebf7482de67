/*
 * Connects DefaultWarnActivity's view fields to the views with matching ids inside a given root
 * view, and clears them again. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which names the field in its error when a view is missing or of another type. unbind nulls every
 * field and the stored target.
 */
package com.tortevex.sherpa.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;

public class DefaultWarnActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a repeated call.
     */
    private DefaultWarnActivity target;

    /**
     * Fills the activity's fourteen view fields from source; it must run on the UI thread.
     */
    @UiThread
    public DefaultWarnActivity_ViewBinding(DefaultWarnActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
        target.tvRelevance = Utils.findRequiredViewAsType(source, R.id.tv_relevance, "field 'tvRelevance'", TextView.class);
        target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtDesc'", EditText.class);
        target.btnNotAdd = Utils.findRequiredViewAsType(source, R.id.btn_not_add, "field 'btnNotAdd'", Button.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", AutoLinearLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", AutoLinearLayout.class);
        target.llPeriod = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'llPeriod'", AutoLinearLayout.class);
        target.llRelevance = Utils.findRequiredViewAsType(source, R.id.ll_relevance, "field 'llRelevance'", AutoLinearLayout.class);
    }

    /**
     * Overrides must call this method. A second call finds target already null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        DefaultWarnActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails at the null check.
        this.target = null;

        target.toolbar = null;
        target.titleTxt = null;
        target.tvAdd = null;
        target.tvDate = null;
        target.tvTime = null;
        target.tvPeriod = null;
        target.tvRelevance = null;
        target.edtDesc = null;
        target.btnNotAdd = null;
        target.iv_head = null;
        target.llDate = null;
        target.llTime = null;
        target.llPeriod = null;
        target.llRelevance = null;
    }
}
