package com.tortevex.sherpa.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;

/**
 * First step of binding a toilet: takes the name of the Wi-Fi the phone is on and its password,
 * then hands them, with the access point's BSSID, to BindHouseProcess_2Activity, which sends them
 * to the device by ESP-Touch. The phone has to be on that Wi-Fi.
 */
public class BindHouseChooseWifiActivity extends BaseActivity {

    private EditText edtName;
    private EditText edtPwd;
    private String bssid;

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_house_choose_wifi;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        registerClose();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTxt = findViewById(R.id.title_txt);
        TextView tvAdd = findViewById(R.id.tv_add);
        edtName = findViewById(R.id.edt_name);
        edtPwd = findViewById(R.id.edt_pwd);
        initToolBar(toolbar, "");
        titleTxt.setText(R.string.select_wifi);
        tvAdd.setText(R.string.next_step);
        tvAdd.setOnClickListener(this);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null && info.getBSSID() != null) {
            bssid = info.getBSSID();
            // The system quotes a UTF-8 network name, for example "\"home\"".
            edtName.setText(info.getSSID().replace("\"", ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                String ssid = edtName.getText().toString();
                if (bssid == null) {
                    toast(R.string.bind_house_phone_no_wifi);
                    return;
                }
                if (TextUtils.isEmpty(ssid)) {
                    toast(R.string.bind_house_enter_wifi_name);
                    return;
                }
                Intent intent = new Intent(getIntent());
                intent.setClass(context, BindHouseProcess_2Activity.class);
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", edtPwd.getText().toString());
                intent.putExtra("bssid", bssid);
                startActivity(intent);
                break;
        }
    }
}
