/*
 * Scans a QR code with the camera and returns its text to the caller. The ZBarView gets this
 * activity as its delegate, starts in onStart and stops in onStop. The first decoded result is
 * logged, confirmed with a short vibration and sent back as the "result" extra with RESULT_OK, and
 * then the screen closes. A low-light tip is added to or removed from the scan box text as ambient
 * brightness changes.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.util.Logger;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private ZBarView scanView;

    @Override
    public int getLayoutID() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ButterKnife.bind(this);
        // The scan view is looked up directly rather than through ButterKnife, so it must exist in
        // activity_scan.
        scanView = (ZBarView) this.findViewById(R.id.zbarview);
        rlBack.setOnClickListener(this);
        // Without the delegate, no scan or camera events reach this activity.
        scanView.setDelegate(this);

    }

    @Override
    public void onScanQRCodeSuccess(String s) {
        Logger.info("result=" + s);
        vibrate2();
        Intent intent = new Intent();
        intent.putExtra("result",s);
        setResult(RESULT_OK,intent);
        // Finishing after the first result means that each launch returns one code.
        finish();

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        toast(R.string.PET_CameraError);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {
        String tipText = scanView.getScanBoxView().getTipText();
        String ambientBrightnessTip = getString(R.string.PET_ambientBrightnessTip);
        // A true value means the scene is dark; the tip is appended only once, because the
        // contains check stops repeated events from stacking it.
        if (b) {
            if (!tipText.contains(ambientBrightnessTip)) {
                scanView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip and everything after it, which restores the preceding text; for
                // example, "Align code" plus the tip becomes "Align code".
                String substring = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                scanView.getScanBoxView().setTipText(substring);
            }
        }
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();


                break;
        }

    }

    @Override
    protected void onDestroy() {

        // Releases the scan view before the base class tears down the activity.
        scanView.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens each time the activity becomes visible and starts spotting with the
        // scan box shown, and onStop closes it again.
        scanView.startCamera();
        scanView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        scanView.stopCamera();
        super.onStop();
    }
}
