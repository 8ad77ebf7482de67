/*
 * Drives the Bluetooth step of binding a rope to a pet. Status codes arrive in onMessage, which
 * shows progress text, relabels the button and records the code in status. onClick reads that
 * field to choose between restarting the location check and disconnecting. When onStatus receives
 * action 13, the device message goes to the server's bindDeviceDirect call. On success the
 * activity opens BindRopeSuccessActivity with the pet id, the returned term id and the device MAC.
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
import com.tortevex.sherpa.base.BleActivity;
import com.tortevex.sherpa.biz.bean.BindDeviceBean;
import com.tortevex.sherpa.ble.model.DeviceMessage;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.util.Logger;

public class BindRopeProcessActivity extends BleActivity implements EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    private String petId;

    /**
     * Starts at 102, so a tap before any message arrives restarts the location check rather than
     * disconnecting.
     */
    private int status = 102;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Logger.debug("Enter");
        ButterKnife.bind(this);
        registerClose();
        titleTxt.setText(R.string.bangding_zhuangtaideng);
        initToolBar(toolbar, "");
        // Read from the launching intent; it is sent with the bind request and forwarded on
        // success.
        petId = getExtra("petId");
        btnStart.setOnClickListener(this);
    }

    @Override
    protected void onStatus(int action, DeviceMessage msg) {
        // Only action 13 triggers the server bind. Each boolean in the message is sent as "Y" or
        // "N": with the torch on and charge off, those two arguments are "Y" and "N".
        if (action == 13) {
            //绑定绳索
            RetrofitFactory.getInstence().API()
                    .bindDeviceDirect(petId, null, "P3", "v1", msg.getVersion(),
                            msg.getMac(), "00003009", msg.isTorch() ? "Y" : "N", msg.isLight() ? "Y" : "N",
                            msg.isCharge() ? "Y" : "N", msg.getPower())
                    .compose(this.setThread())
                    .subscribe(new BaseObserver1<BindDeviceBean.ResultBean>(context) {
                        @Override
                        protected void onSuccees(BaseEntity<BindDeviceBean.ResultBean> bindDeviceBeanBaseEntity) throws Exception {
                            close();
                            // The success intent copies this activity's intent, so incoming extras
                            // travel on, and petId is then set explicitly as well.
                            Intent intent = new Intent(getIntent());
                            intent.setClass(context, BindRopeSuccessActivity.class);
                            intent.putExtra("petId", petId);
                            // The term id comes from the server's response, not from the device
                            // message.
                            intent.putExtra("termId", bindDeviceBeanBaseEntity.getResult().getTermId());
                            intent.putExtra("bleMac", msg.getMac());
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    protected void onMessage(int status, DeviceMessage msg) {
        // The base handler runs first, and then the code is stored so that onClick can act on it.
        super.onMessage(status, msg);
        this.status = status;

        switch (status) {
            // For 101, 109 and 110 the message text is shown, or a fixed fallback string when it
            // is null; 102 shows the text as is. All four set the button to R.string.chongshi, and
            // onClick treats them as restart states.
            case 101:
            case 109:
            case 110:
                String message = msg.getMessage();
                tvStatus.setText(message == null ? getString(R.string.ge_chanpinyicairejieruyou) : message);
                btnStart.setText(R.string.chongshi);
                break;
            case 102:
                tvStatus.setText(msg.getMessage());
                btnStart.setText(R.string.chongshi);
                break;
            // Codes 103 to 108 set the button to R.string.tingzhi, which matches onClick
            // disconnecting for them. A code not listed, such as 107, changes no view but is still
            // stored in status.
            case 103:
                tvStatus.setText(2131689590);
                btnStart.setText(R.string.tingzhi);
                break;
            case 104:
                tvStatus.setText(2131689591);
                btnStart.setText(R.string.tingzhi);
                break;
            case 105:
                tvStatus.setText(2131689593);
                btnStart.setText(R.string.tingzhi);
                break;
            case 106:
                tvStatus.setText(R.string.zhengzaijianyanfei);
                btnStart.setText(R.string.tingzhi);
                break;
            case 108:
                tvStatus.setText(2131689586);
                btnStart.setText(R.string.tingzhi);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onBluetoothReady() {
        // Once Bluetooth is ready, the location check starts without waiting for a tap.
        startLocationCheck();
    }

    @Override
    public void onBind(String name, String address) {
        Logger.debug("Enter");
    }

    /**
     * The button's action follows the last status. 101, 102, 109 and 110 restart the location check;
     * every other status disconnects.
     */
    @Override
    public void onClick(View view) {
        switch (status) {
            case 101:
            case 102:
            case 109:
            case 110:
                startLocationCheck();
                break;
            default:
                disconnectDevice();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_rope_process;
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, the superclass back handling does not run; the screen
        // simply finishes.
        finish();
    }
}
