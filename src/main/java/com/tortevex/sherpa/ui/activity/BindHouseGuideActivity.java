package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;

/**
 * First step of binding a kennel, and of giving a bound kennel a new Wi-Fi ("config_wifi"): tells
 * the user to get the kennel ready, then the start button moves on to BindHouseProcessActivity,
 * which reaches the kennel over Bluetooth and lets it pick its Wi-Fi.
 */
public class BindHouseGuideActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_house_guide;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        registerClose();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.titleTxt);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.bind_house_guide_title);
        findViewById(R.id.btnStart).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                // The incoming extras (petId, dev_type, config_wifi, ...) travel on.
                Intent intent = new Intent(getIntent());
                intent.setClass(context, BindHouseProcessActivity.class);
                startActivity(intent);
                break;
        }
    }
}
