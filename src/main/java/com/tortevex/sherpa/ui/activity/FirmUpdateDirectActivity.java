/*
 * Upgrades firmware directly over BLE for one terminal. Loading starts as soon as the views are
 * set up and starts again on each button press. While a request runs, the button is disabled and
 * the animation plays. A server error, a firmware load failure (status 203) or an upgrade failure
 * (206) stops the animation and re-enables the button with retry text. Status 205 hides the button
 * and the content. The lifecycle overrides add nothing beyond calling super.
 */
package com.tortevex.sherpa.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.ble.model.DeviceMessage;
import com.tortevex.sherpa.base.BleActivity;
import com.tortevex.sherpa.biz.bean.FotaBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.view.CenterTextView;

/**
 * Firmware update over BLE: the firmware info for termId is fetched from the server and passed to
 * sendFotaUpgrade, and progress comes back through onData.
 */
public class FirmUpdateDirectActivity extends BleActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.iv_animation)
    ImageView ivAnimation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_content)
    CenterTextView tvContent;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;

    /**
     * Read from the launching intent. termId selects the firmware to fetch, and newVersion only
     * fills the content text.
     */
    private String termId;
    private String newVersion;
    /**
     * Started by requestFirmware and stopped only on failure or on status 205.
     */
    private AnimationDrawable upgradeAnimation;

    @Override
    public int getLayoutID() {
        return R.layout.activity_update_firm;
    }

    /**
     * 请求固件升级
     */
    private void requestFirmware() {
        // Resets the screen to a loading state and disables the button before fetching, which
        // keeps repeated presses out while a request is running.
        tvTitle.setText(R.string.firmware_update_load_firm);
        tvProgress.setVisibility(View.GONE);
        upgradeAnimation.start();
        btnUpgrade.setEnabled(false);
        RetrofitFactory.getInstence().API().qryFirmware(termId)
                .compose(setThread())
                .subscribe(new BaseObserver<FotaBean.ResultBean>(context) {

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first, and then the button is reset
                        // for a retry.
                        super.onError(e);
                        tvProgress.setVisibility(View.GONE);
                        upgradeAnimation.stop();
                        btnUpgrade.setText(R.string.firmware_update_retry_upgrade);
                        btnUpgrade.setEnabled(true);
                    }

                    @Override
                    protected void onSuccees(BaseEntity<FotaBean.ResultBean> t) throws Exception {
                        // On a successful reply the result goes straight to the BLE upgrade. Later
                        // progress arrives through onData, not through this observer.
                        sendFotaUpgrade(t.getResult());
                    }
                });
    }

    @Override
    protected void onData(int status, int progress, DeviceMessage deviceInfo) {
        // The base class sees every status first. Status values not listed below leave the screen
        // unchanged.
        super.onData(status, progress, deviceInfo);
        switch (status) {
            case 200:
                tvTitle.setText(R.string.firmware_update_connect_ing);
                break;
            case 201:
                tvTitle.setText(R.string.firmware_update_load_firm_success);
                // The raw progress is shown as a percentage; for example, 42 becomes "42%".
                tvProgress.setText(progress + "%");
                tvProgress.setVisibility(View.VISIBLE);
                break;
            case 202:
                tvTitle.setText(R.string.firmware_update_load_firm);
                tvProgress.setVisibility(View.GONE);
                break;
            case 203:
                tvTitle.setText(R.string.firmware_update_load_firm_fail);
                tvProgress.setVisibility(View.GONE);
                upgradeAnimation.stop();
                btnUpgrade.setText(R.string.firmware_update_retry_upgrade);
                btnUpgrade.setEnabled(true);
                break;
            case 204:
                tvTitle.setText(R.string.firmware_update_upgrading);
                tvProgress.setText(progress + "%");
                tvProgress.setVisibility(View.VISIBLE);
                // The button stays disabled for as long as the upgrade reports progress.
                btnUpgrade.setEnabled(false);
                break;
            case 205:
                tvTitle.setText(R.string.firmware_update_no_need_upgrade);
                tvProgress.setVisibility(View.GONE);
                upgradeAnimation.stop();
                btnUpgrade.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                break;
            case 206:
                tvTitle.setText(R.string.firmware_update_res_fail);
                tvProgress.setVisibility(View.GONE);
                upgradeAnimation.stop();
                btnUpgrade.setText(R.string.firmware_update_retry_upgrade);
                btnUpgrade.setEnabled(true);
                break;
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");

        termId = getExtra("termId");
        newVersion = getExtra("newVersion");

        btnUpgrade.setOnClickListener(this);
        // The button is shown enabled with upgrade text, but the requestFirmware call below
        // disables it at once until the first request ends.
        btnUpgrade.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.firmware_update_title);
        tvContent.setText(getString(R.string.firmware_update_need_upgrade, newVersion));
        upgradeAnimation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.drawable_upgrade_anim);
        ivAnimation.setImageDrawable(upgradeAnimation);
        btnUpgrade.setText(R.string.firmware_update_upgrade_imm);
        btnUpgrade.setEnabled(true);

        requestFirmware();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upgrade:
                // There is no double-click guard here. requestFirmware disables the button, so
                // further presses are ignored until a failure re-enables it.
                requestFirmware();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
