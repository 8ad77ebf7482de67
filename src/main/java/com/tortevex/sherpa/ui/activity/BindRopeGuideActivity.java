/*
 * Shows the first screen of binding a rope: it sets the title and toolbar, and the start button
 * opens BindRopeProcessActivity. The new intent copies the incoming one, so every extra that
 * arrived here, including any petId the next screen reads, passes through.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventListener;

public class BindRopeGuideActivity extends BaseActivity implements EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.btnStart)
    Button btnStart;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // bind must run first, since every line below uses the bound views.
        ButterKnife.bind(this);
        registerClose();
        titleTxt.setText(R.string.zhuangtaideng_weizhi);
        initToolBar(toolbar, "");
        // The activity itself is the listener, and onClick tells sources apart by view id.
        btnStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                // Copying getIntent() keeps its extras; setClass changes only the destination.
                Intent intent = new Intent(getIntent());
                intent.setClass(context, BindRopeProcessActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_rope_guide;
    }
}
