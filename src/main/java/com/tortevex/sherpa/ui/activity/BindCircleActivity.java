/*
 * Runs the screen that finds a Bluetooth LE tracker near the phone and pairs it with the pet given
 * by the "petId" extra. A low-latency scan lasts 30 seconds and shows each suitable device on a
 * radar layout, labelled from a server lookup. Tapping an unmatched device opens a GATT connection
 * and discovers services, and that discovery starts a server request for an active key. The key
 * and a server string are written to the device in chunks, and the device's notified reply decides
 * which dialog to show. A main-thread Handler, a state receiver and flags kept in fields
 * coordinate the scan, connection and bind steps across the Bluetooth callbacks.
 */
package com.tortevex.sherpa.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.tortevex.sherpa.view.CircleImageView;
import com.example.radarview.RadarLayout;
import com.example.radarview.RadarModel;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MainActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.GetBleoCodeBean;
import com.tortevex.sherpa.biz.bean.TermImgBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.GlideCircleTransform;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PacketChunker;
import com.tortevex.sherpa.util.PermissionHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Besides the activity lifecycle, onBind from EventListener ends the flow by opening the success
 * screen once the bound pet matches this screen's petId.
 */
public class BindCircleActivity extends BaseActivity implements EventListener {
    @BindView(R.id.radar_layout)
    RadarLayout radarLayout;
    @BindView(R.id.tvNoFind)
    TextView tvNoFind;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.rl_finish)
    AutoRelativeLayout rl_finish;
    @BindView(R.id.rl_layout)
    AutoRelativeLayout rl_layout;
    private AllDialog dialog;
    private BluetoothStateReceiver stateReceiver;
    /**
     * Set when Bluetooth had to be switched on for a scan, so that the STATE_ON broadcast starts
     * the scan; cleared when the user declines or the adapter turns off.
     */
    private boolean enablePending;
    private String petId = "", imgUrl, status, firstReg;
    /**
     * Devices already put on the radar in this scan, checked in onScanResult so that repeated
     * advertisements from one device trigger one server lookup each.
     */
    private List<BluetoothDevice> foundDevices = new ArrayList<>();
    /**
     * Set by any scan result and cleared whenever the scan is stopped; setScanning(true) starts a
     * new LE scan only while it is false.
     */
    private boolean deviceFound;
    /**
     * Set when the service-discovered message arrives; while false, each countdown tick counts
     * down, so discovery ends the connect timeout.
     */
    private boolean scanFinished;
    /**
     * Milliseconds before stopScanRunnable ends a scan; tapping the avatar sets it to 30000 again.
     */
    private int scanDuration = 30000;
    /**
     * Guards message 2 so the pair-success dialog and its 180-second timeout are queued once per
     * attempt; cleared on each item tap and rescan.
     */
    private boolean pairDialogShown;
    /**
     * The device picked on the radar, kept so that the GATT callbacks can call connectGatt on it
     * again after a drop or a failed write.
     */
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    /**
     * Set in onServicesDiscovered only when the write characteristic exists; message 1 reads it,
     * sends the key request if it is set, and then clears it.
     */
    private boolean serviceFound = false;
    /**
     * Holds the active key from the server; sendBindRequest appends the server string to it in
     * place, and requestActiveKey replaces it before each bind.
     */
    private String term_id;
    /**
     * Every Bluetooth callback posts here so that dialogs and the countdown run on the main
     * thread: message 0 shows the bind error, 1 follows service discovery, 2 follows a successful
     * bind reply, and 4 is the one-second connect countdown.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reached 180 seconds after the pair-success dialog unless onDestroy removes it
                // first; it replaces any shown dialog with a retry dialog.
                case 0:
                    ProgressDialog.cancle();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    dialog = new AllDialog(context, R.style.MyDialog, getString(R.string.bind_error), "",
                            getString(R.string.retry), null, false);
                    dialog.show();
                    break;
                // Service discovery counts as the end of the connect phase, so the countdown stops
                // here before the key request starts the bind.
                case 1:
                    Logger.info(serviceFound + "");
                    scanFinished = true;
                    if (serviceFound) {
                        Logger.info("发现服务成功");
                        //发写指令
                        requestActiveKey();
                    }
                    serviceFound = false;
                    break;
                // Each tick lowers countdown by one and queues the next tick a second later. From
                // 60, the first tick leaves 59 and the tick that reaches 0 stops the scan, drops
                // the connection and shows the timeout toast without queuing another.
                case 4:     //倒计时
                    if (!scanFinished) {
                        countdown--;
                        if (countdown > 0) {
                            uiHandler.sendEmptyMessageDelayed(4, 1000);
                        }
                        if (countdown == 0) {
                            ProgressDialog.cancle();
                            stopScanAndDisconnect();
                            toast(R.string.bluetooth_connect_time_out);
                        }
                        Logger.info("count==================================" + countdown);
                    }
                    break;
                // Sent when the device answers command 0x01 with status 0x03.
                case 2:
                    Logger.info("绑定成功,获取验证码");
                    if (pairDialogShown) {
                        return;
                    }
                    // The dialog is built only while the activity is still alive, yet the timeout
                    // and the flag are set either way.
                    if (context != null && !((Activity) context).isFinishing()) {
                        dialog = new AllDialog(context, R.style.MyDialog, getString(R.string.pair_success),
                                getString(R.string.pair_success_message), getString(R.string.pair_touch), new AllDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                ProgressDialog.cancle();
                                stopScanAndDisconnect();
                            }
                        }, null, false);
                        dialog.show();
                    }
                    // 180000 ms is three minutes for the bind to complete through onBind before
                    // the error dialog takes over.
                    uiHandler.sendEmptyMessageDelayed(0, 180000);
                    pairDialogShown = true;
                    break;
            }
        }
    };

    /**
     * Seconds left in the connect timeout, set to 60 each time a connection attempt starts.
     */
    private int countdown = 60;
    private String cmdStatus;
    /**
     * Holds the outgoing bind command; each successful characteristic write pulls its next chunk
     * until nextChunk returns null.
     */
    private PacketChunker packet;
    /**
     * Created on the first notification and reused, so chunks arriving in several notifications
     * can join into one payload.
     */
    private PacketChunker decoder;
    /**
     * Set from the discovered service and cleared in disconnectGatt; writeData only writes while
     * it and gatt are both set.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothLeScanner scanner;

    /**
     * Asks the server for the active key of petId; on success it stores the key and at once starts
     * the chunked write to the connected device, so a connection with a found write characteristic
     * must already exist.
     */
    private void requestActiveKey() {
        RetrofitFactory.getInstence()
                .API()
                .getActivePidCode(petId)
                .compose(setThread()).subscribe(new BaseObserver1<GetBleoCodeBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<GetBleoCodeBean.ResultBean> t) throws Exception {
                term_id = t.getResult().getActiveKey();
                sendBindRequest();
            }
        });
    }

    //获取匹配的图片
    private void loadCircleImage(String imei, final BluetoothDevice bluetoothDevice) {
        // Looks up the pet already linked to the device id from the advertised name and adds one
        // radar entry for the device, whichever answer comes back.
        RetrofitFactory.getInstence()
                .API()
                .getCircleImg(imei)
                .compose(setThread()).subscribe(new BaseObserver1<List<TermImgBean.ResultBean>>(context) {
            @Override
            protected void onSuccees(BaseEntity<List<TermImgBean.ResultBean>> t) throws Exception {
                // Only the first result is used: a match shows its head image and pet name with
                // kind 2, and no match shows a label with a null image and kind 1.
                if (t.getResult() != null && t.getResult().size() > 0) {
                    radarLayout.setInfoList(new RadarModel(t.getResult().get(0).getPetHeadFileUrl(), t.getResult().get(0).getPetName(),
                            bluetoothDevice.getAddress(), bluetoothDevice, 2));
                } else {
                    // The label is the id's last four characters, a line break and the unbound
                    // text; for id 123456789 it starts with 6789. The caller ensures the id has
                    // more than four characters.
                    radarLayout.setInfoList(new RadarModel(null, imei.substring(imei.length() - 4, imei.length()) + "\n" + getString(R.string.not_bindCircle),
                            bluetoothDevice.getAddress(), bluetoothDevice, 1));
                }
            }
        });
    }

    //获取MAC地址匹配的图片
    private void loadMacCircleImage(String mac, final BluetoothDevice bluetoothDevice) {
        // Same lookup as loadCircleImage but keyed on the MAC address with colons removed, used
        // for devices advertising the bare name.
        RetrofitFactory.getInstence()
                .API()
                .getMacAddressCircleImg(mac)
                .compose(setThread()).subscribe(new BaseObserver1<List<TermImgBean.ResultBean>>(context) {
            @Override
            protected void onSuccees(BaseEntity<List<TermImgBean.ResultBean>> t) throws Exception {
                if (t.getResult() != null && t.getResult().size() > 0) {
                    radarLayout.setInfoList(new RadarModel(t.getResult().get(0).getPetHeadFileUrl(), t.getResult().get(0).getPetName(),
                            bluetoothDevice.getAddress(), bluetoothDevice, 2));
                } else {
                    // In the unmatched case the entry stores the colon-free MAC, while the matched
                    // case above stores the device's own address with colons.
                    radarLayout.setInfoList(new RadarModel(null, getString(R.string.not_bindCircle),
                            mac, bluetoothDevice, 1));
                }
            }
        });
    }

    /**
     * Listens for adapter on/off changes for as long as the activity lives; onDestroy unregisters
     * it.
     */
    private void registerBluetoothReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        registerReceiver(stateReceiver, intent);
    }

    //处理蓝牙发送请求指令返回
    private void handleCommandResponse(byte[] buffer) {
        // The joined payload must hold at least two bytes: a command byte, then a status byte.
        byte cmd = buffer[0];
        byte status = buffer[1];

        Logger.info(cmd + "    =cmd" + "   status=" + cmdStatus+"  "+buffer[0]+" "+buffer[1]);
            // Only replies to command 0x01, the byte sendBindRequest puts first, are acted on; any
            // other status is only logged.
            if (cmd == 0x01) {
                switch (status) {
                    case 0x00://已经绑定
                        ProgressDialog.cancle();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast(R.string.device_paired);
                            }
                        });
                        break;
                    case 0x03://服务器通信成功，绑定成功
                        uiHandler.sendMessage(uiHandler.obtainMessage(2));
                        break;
                }
            }
    }

    /**
     * Scans at once when the adapter is on; otherwise it asks the user to turn Bluetooth on, and
     * the STATE_ON broadcast starts the scan because enablePending is set.
     */
    private void checkBluetoothAndScan() {
        if (adapter != null && adapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startScan();
            }
        } else {
            //判断是否开启蓝牙
            enablePending = true;
            requestEnableBluetooth();
        }
    }

    /**
     * Builds the bind command as byte 0x01, then the active key and a server string chosen by
     * MyApplication.useTestServer, and begins writing it chunk by chunk.
     */
    private void sendBindRequest() {
        cmdStatus = "1";
        // The capacity is 18 + 320 + 220 = 558 bytes, so the key and the appended string together
        // must fit in 557 bytes or put throws BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(18 + 320 + 220);
        byteBuffer.put((byte) 0x01);
        if (MyApplication.useTestServer) {
            term_id = term_id + "http://server-a.example:9088/";
        } else {
            term_id = term_id + "http://server-b.example:9088/";
        }
        // getBytes uses the platform default charset.
        byteBuffer.put(term_id.getBytes());
        // The chunker gets the buffer with its position after the last byte written.
        packet = new PacketChunker(byteBuffer);
        Logger.info("请求绑定" + "  " + term_id.getBytes().length);
        writeNextPacket();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionHelper, which then calls permissionCallback.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private ScanCallback scanCallback;

    /**
     * Builds the callback used by every startScan and stopScan call; it must exist before
     * setScanning(true) runs, which initAllMembersView ensures on Lollipop and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initScanCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            scanCallback = new ScanCallback() {
                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    Logger.info("errcode=" + errorCode);
                }

                @Override
                public void onScanResult(int callbackType, final ScanResult result) {
                    // Set for every result, named or not, so setScanning(true) skips starting a
                    // scan until the next stop clears it.
                    deviceFound = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        BluetoothDevice d = result.getDevice();
                        if (d.getName() != null) {
                            Logger.info("Found device:" + d.getName() + "  " + d.getAddress());
                            // A device advertising exactly "Sherpa" is looked up by MAC: removing
                            // the colons turns six hex pairs into a 12-character key.
                            if (d.getName().equals("Sherpa")) {
                                if (!foundDevices.contains(d)) {
                                    String imei = d.getAddress().replace(":", "");
                                    foundDevices.add(d);
                                    loadMacCircleImage(imei, d);
                                }
                            } else if (d.getName().indexOf("_") != -1 && d.getName().split("_")[0].equals("Sherpa") &&
                                    !foundDevices.contains(d) && d.getName().split("_")[1] != null &&
                                    d.getName().split("_")[1].length() > 4) {
                                // The other accepted form is "Sherpa_<id>" where the part after
                                // the first underscore has more than four characters;
                                // "Sherpa_123456789" gives id 123456789, and the length check
                                // keeps the four-character substring in range.
                                String imei = d.getName().split("_")[1];
                                Logger.info("imeiStr==" + imei + "                   " +
                                        imei.substring(imei.length() - 4, imei.length()));
                                foundDevices.add(d);
                                loadCircleImage(imei, d);
                            }
                        }
                    }
                }
            };
        }
    }


    /**
     * With true it clears the found list, schedules the stop after scanDuration and starts an
     * unfiltered low-latency scan with results reported at once. With false it sets the status
     * text from the found count and stops the scan and the timer.
     */
    private void setScanning(boolean pFlag) {
        final int Version = android.os.Build.VERSION.SDK_INT;
        if (pFlag) {
            if (adapter == null || !adapter.isEnabled()) {
                toast(R.string.open_bluetooth);
            } else {
                if (Version >= Build.VERSION_CODES.LOLLIPOP) {
                    scanner = adapter.getBluetoothLeScanner();
                    foundDevices.clear();
                    uiHandler.postDelayed(stopScanRunnable, scanDuration);//30秒后
                    Logger.info("isScan!!!!!!!!!!!!!!!!!!!!!!!!!" + deviceFound);
                    // No filters are passed, so every advertising device reaches onScanResult and
                    // the name tests there pick the devices.
                    if (!deviceFound) {
                        //开始扫描LE Devices
                        ArrayList<ScanFilter> filters = new ArrayList<>();
                        ScanSettings scanSettings = new ScanSettings.Builder().setReportDelay(0L).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                        scanner.startScan(filters, scanSettings, scanCallback);
                    }
                }
            }
        } else {
            // The status text is set before any adapter check, so it changes even when Bluetooth
            // is already off.
            if (foundDevices.size() > 0) {
                tvNoFind.setText(R.string.device_finded);
            } else {
                tvNoFind.setText(R.string.nickNameNotWrite);
            }
            //停止扫描LE Devices
            if (Version >= Build.VERSION_CODES.LOLLIPOP) {
                if (adapter != null && adapter.isEnabled()) {
                    // Clearing deviceFound here lets the next setScanning(true) start a real scan.
                    deviceFound = false;
                    scanner.stopScan(scanCallback);
                    uiHandler.removeCallbacks(stopScanRunnable);
                } else {
                    uiHandler.removeCallbacks(stopScanRunnable);
                }
            }
        }
    }

    //扫描时间到后停止扫描
    private final Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs scanDuration after a scan starts; with the adapter off it does nothing, and the
            // status text stays as it was.
            if (adapter != null && adapter.isEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setScanning(false);
                }
            }
        }
    };

    /**
     * Resets the radar, drops the found list and any open GATT connection, then starts a new timed
     * scan.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startScan() {
        stopRadarAnimation();
        foundDevices.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            disconnectGatt();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setScanning(true);
            }
        }
    }


    /**
     * Every GATT event lands here on a Binder thread, so UI work goes through runOnUiThread or
     * uiHandler.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] data = new byte[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                data = characteristic.getValue();
            }
            // Bit 7 of the first byte decides whether the decoder sees the chunk: 0x81 gives (0x81
            // & 0x80) >> 7 = 1 and is passed on, while 0x01 gives 0 and is ignored.
            int isLastChunk = (data[0] & 0x80) >> 7;
            if (isLastChunk == 1) {
                if (decoder == null) {
                    decoder = new PacketChunker();
                }
                byte[] payload = decoder.appendChunk(data);
                // appendChunk returns null until it holds a full payload.
                if (payload != null) {
                    handleCommandResponse(payload);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Logger.info("gatt===" + gatt.getDevice());
                Logger.info("status==" + status + "  " + characteristic.getUuid() + "  " + characteristic.getWriteType());
            }
            // On status 133 a progress dialog with "3" is shown, and the connection is closed and
            // opened again to the same device.
            if (status == 133) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.cancle();
                        ProgressDialog.show(context, false, "3");
                    }
                });
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    disconnectGatt();
                    BindCircleActivity.this.gatt = device.connectGatt(context, false, gattCallback);
                }
            }

            // Chaining the next chunk from here keeps only one write outstanding at a time.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeNextPacket();
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
            Logger.info("onConnectionStateChange status " + status + " newState " + newState);
            // Any drop, like status 133, leads to a new connectGatt on the same device.
            if (status == 133 || newState == BluetoothProfile.STATE_DISCONNECTED) {
                // disconnectGatt closes the old handle and clears writeCharacteristic before the
                // new connection replaces the gatt field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    disconnectGatt();
                    //重新连接
                    BindCircleActivity.this.gatt = device.connectGatt(context, false, gattCallback);
                }
            } else if (status == 143) {
                // Status 143 only ends the progress dialog and shows the timeout toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialog.cancle();
                        toast(R.string.bluetooth_connect_time_out);
                    }
                });
            }
            if (BluetoothGatt.GATT_SUCCESS == status) {
                Logger.info("status=success");
            } else {
                Logger.info("status=fail");
            }
            // Checked apart from the status branches: a new connection always starts service
            // discovery, which leads to onServicesDiscovered.
            if (BluetoothProfile.STATE_CONNECTED == newState) {
                Logger.info("连接上去,发现服务");
                gatt.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            Logger.info("onServicesDiscovered status " + status);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Without this service the attempt stops at a toast; the connection stays open and
                // the countdown keeps running.
                BluetoothGattService mService = gatt.getService(UUID.fromString("F000AA10-0451-4000-B000-000000000000"));
                if (mService == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast(R.string.service_not_found);
                            ProgressDialog.cancle();
                        }
                    });
                    return;
                }

                writeCharacteristic = mService.getCharacteristic(UUID.fromString("F000AA11-0451-4000-B000-000000000000"));
                if (writeCharacteristic != null) {
                    serviceFound = true;
                    // This enables notification only on the phone's side, so
                    // onCharacteristicChanged is delivered for replies on the same characteristic
                    // that commands are written to.
                    gatt.setCharacteristicNotification(writeCharacteristic, true);
                    // The key request is sent from the main thread via message 1, not from this
                    // Binder thread.
                    uiHandler.sendMessage(uiHandler.obtainMessage(1));
                }
            }
        }
    };

    /**
     * Queued messages go first, so the three-minute error dialog and countdown ticks cannot fire
     * on a destroyed activity; the scan and connection close before super, and the receiver is
     * unregistered last.
     */
    @Override
    protected void onDestroy() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (!(context == null || ((Activity) context).isFinishing())) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        stopScanAndDisconnect();
        super.onDestroy();
        // stateReceiver is null when setup returned early, either below Lollipop or with no
        // adapter.
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
    }

    /**
     * Writes one chunk with a response requested, so onCharacteristicWrite follows and sends the
     * next chunk; with no connection or characteristic the chunk is only logged and the chain
     * ends.
     */
    private void writeData(byte[] data) {
        Logger.info("开始写入");
        if (writeCharacteristic == null || gatt == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info("Gatt characteristic is null");
                }
            });
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                writeCharacteristic.setValue(data);
                gatt.writeCharacteristic(writeCharacteristic);
            }
        }
    }

    /**
     * Needs packet from sendBindRequest; a null chunk means the command is fully written, and
     * nothing more is sent.
     */
    private void writeNextPacket() {
        byte[] data = packet.nextChunk(false);
        if (data != null) {
            writeData(data);
        }
    }

    // A new scan stops the last scan's rings and drops its devices: the radar's startScan restarts it, taking the devices found.
    private void stopRadarAnimation() {
        radarLayout.getRadarView().startScan();
    }

    /**
     * Reads the extras, picks which close button shows and wires the radar callbacks. Below
     * Lollipop only a dialog that finishes the activity appears, and with no adapter setup stops
     * after a toast, so in neither case is any scan callback or receiver set up.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        registerClose();
        petId = getIntent().getStringExtra("petId");
        imgUrl = getExtra("imgUrl");
        status = getExtra("status");
        firstReg = getExtra("isFirstReg");
        rlCancel.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        tvNoFind.setOnClickListener(this);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            new AllDialog(this.context, R.style.MyDialog, getString(R.string.noSupportBluetooth_hint),
                    "", getString(R.string.retry), new AllDialog.SureListener() {
                @Override
                public void sureClick() {
                    BindCircleActivity.this.finish();
                }
            }, false).show();

        } else {
            // The finish button shows when status is "is" or isFirstReg is "yes"; in every other
            // case the cancel button shows.
            if (status != null) {
                if (status.equals("is")) {
                    rl_finish.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.GONE);
                } else {
                    if (firstReg != null && firstReg.equals("yes")) {
                        rl_finish.setVisibility(View.VISIBLE);
                        rlCancel.setVisibility(View.GONE);
                    } else {
                        rlCancel.setVisibility(View.VISIBLE);
                        rl_finish.setVisibility(View.GONE);
                    }
                }
            } else {
                if (firstReg != null && firstReg.equals("yes")) {
                    rl_finish.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.GONE);
                } else {
                    rlCancel.setVisibility(View.VISIBLE);
                    rl_finish.setVisibility(View.GONE);
                }
            }
            adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                toast(R.string.not_support);
                return;
            }

            // Tapping the center avatar starts a fresh search: it resets the pair guard, the scan
            // length, the status text and the found list, drops any pending stop, and goes through
            // the permission check.
            radarLayout.getAvatarView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新搜索按钮
                    if (adapter == null) {
                        toast(R.string.not_support);//不支持蓝牙
                        return;
                    }
                    pairDialogShown = false;
                    scanDuration = 30000;
                    tvNoFind.setText(R.string.checkBatt_openBlt);
                    foundDevices.clear();
                    radarLayout.startLoading();
                    uiHandler.removeCallbacks(stopScanRunnable);
                    startDeviceSearch();
                }
            });

            radarLayout.setAvatarSize(DisplayUtil.scaleToScreen((Activity) context, 160));
            radarLayout.setTextColor(context.getResources().getColor(R.color.color_00E6B9));
            radarLayout.setCircleColor(context.getResources().getColor(R.color.color_00E6B9));
            // The radar asks this callback to draw avatars and reports which device entry was
            // tapped.
            radarLayout.setCallBack(new RadarLayout.RadarCallback() {
                @Override
                public void onAvatarViewCreated(final CircleImageView avatarView) {
                    //加载中间图片
                    DrawableTypeRequest request = Glide.with(context).load(imgUrl);
                    request.dontAnimate();
                    request.placeholder(R.mipmap.bluetooth_find_photo_other);
                    request.into(avatarView);
                }

                @Override
                public void loadAvatar(final ImageView imageView, String loadUrl) {
                    //加载头像
                    Logger.info("url=======================================" + loadUrl);
                    // A null URL, as stored for devices with no server match, shows the default
                    // head image.
                    if (loadUrl == null) {
                        DrawableTypeRequest request = Glide.with(context.getApplicationContext()).load(R.mipmap.default_head);
                        request.placeholder(R.mipmap.bluetooth_find_photo_other);
                        request.transform(new GlideCircleTransform(context));
                        request.into(imageView);
                    } else {
                        DrawableTypeRequest request = Glide.with(context.getApplicationContext()).load(loadUrl);
                        request.placeholder(R.mipmap.bluetooth_find_photo_other);
                        request.transform(new GlideCircleTransform(context));
                        request.into(imageView);
                    }
                }

                // Starts pairing with the tapped entry, but only after Bluetooth is on and at
                // least one device has been found.
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onItemClick(RadarModel item) {
                    //链接设备
                    pairDialogShown = false;
                    if (adapter == null) {
                        toast(R.string.not_support);
                        return;
                    }
                    if (adapter != null) {
                        if (adapter == null || !adapter.isEnabled()) {
                            enablePending = true;
                            requestEnableBluetooth();
                        } else {
                            tvNoFind.setText(R.string.device_finded);
                            if (foundDevices != null && foundDevices.size() > 0) {
                                ProgressDialog.cancle();
                                ProgressDialog.show(context, false, "2");
                                Logger.info("准备连接");
                                // With a connection already open, the scan stops and the key
                                // request goes out over the existing link without a new
                                // connectGatt.
                                if (gatt != null) {
                                    deviceFound = false;
                                    if (scanner != null) {
                                        scanner.stopScan(scanCallback);
                                    }
                                    // sendEmptyMessageAtTime takes an absolute uptime, and 1000 ms
                                    // of uptime has already passed, so the first countdown tick
                                    // runs as soon as the queue reaches it.
                                    uiHandler.sendEmptyMessageAtTime(4, 1000);  //倒计时
                                    cmdStatus = "1";
                                    radarLayout.getRadarView().stopScan();
                                    scanFinished = false;
                                    countdown = 60;
                                    requestActiveKey();
                                } else {
                                    device = item.getDevice();
                                    Logger.info("deviceMac==" + device.getAddress());
                                    // Only an entry with a null avatar URL gets a connection; for
                                    // any other entry a toast is shown and the progress dialog is
                                    // cancelled.
                                    if (item.getAvatarUrl() == null) {
                                        deviceFound = false;
                                        stopScanAndDisconnect();
                                        uiHandler.sendEmptyMessageAtTime(4, 1000);  //倒计时
                                        radarLayout.getRadarView().stopScan();
                                        scanFinished = false;
                                        countdown = 60;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                            // autoConnect is false, so the attempt is direct, and
                                            // every callback goes to gattCallback.
                                            gatt = device.connectGatt(context, false, gattCallback);
                                        }
                                    } else {
                                        toast(2131689562);
                                        ProgressDialog.cancle();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onStart() {
                    //开始搜索
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                initScanCallback();
            }
            registerBluetoothReceiver();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bindcircle;
    }

    /**
     * Entry point for a search: where runtime permission is needed, it asks for both location
     * permissions first, and checkBluetoothAndScan runs only once they are granted.
     */
    public void startDeviceSearch() {
        if (PermissionHelper.needsRuntimePermission()) {
            PermissionHelper.getInstance().requestPermissions(this, locationPermissions, permissionCallback);
        } else {
            checkBluetoothAndScan();
        }
    }

    /**
     * Both location permissions are requested because the search asks for them before any LE scan.
     */
    String[] locationPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * A grant continues into checkBluetoothAndScan; a refusal only shows a toast, and no scan
     * starts.
     */
    PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void passPermissons() {
            checkBluetoothAndScan();
        }

        @Override
        public void forbidPermissions() {
            toast(R.string.permission_forbiden);//没位置授权功能不可用
        }
    };

    /**
     * Matched in onActivityResult against the system enable-Bluetooth request.
     */
    private int requestEnableCode = 2;      //蓝牙操作请求码

    private BluetoothAdapter adapter;

    private void requestEnableBluetooth() {
        //启动activity请求打开蓝牙
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestEnableCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestEnableCode) {
            // If the user declined, clearing enablePending stops a later STATE_ON from starting a
            // scan by itself.
            if (adapter == null || !adapter.isEnabled()) {
                //未开启蓝牙
                enablePending = false;
            }
        }
    }

    /**
     * Stops the scan when a scanner exists and the adapter is on, then always closes any GATT
     * connection; it is called from every exit path and from the countdown timeout.
     */
    private void stopScanAndDisconnect() {
        if (scanner != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (adapter != null && adapter.isEnabled()) {
                deviceFound = false;
                scanner.stopScan(scanCallback);
            }
        }
        disconnectGatt();
    }

    /**
     * Calls disconnect then close, and clears both handles so that writeData and a later item tap
     * see no connection.
     */
    private void disconnectGatt() {
        if (gatt != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            gatt.disconnect();
            gatt.close();      //释放gatt
            gatt = null;
            writeCharacteristic = null;
        }
    }

    /**
     * Closes Bluetooth work before the default back handling ends the activity.
     */
    @Override
    public void onBackPressed() {
        stopScanAndDisconnect();
        super.onBackPressed();
    }

    /**
     * Both buttons share one exit: first registration also opens MainActivity, a known status also
     * calls close(), and every path stops Bluetooth work and finishes.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
            case R.id.rl_finish:
                if (firstReg != null && firstReg.equals("yes")) {
                    close();
                    stopScanAndDisconnect();
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                } else if (status != null) {
                    close();
                    stopScanAndDisconnect();
                    finish();
                } else {
                    stopScanAndDisconnect();
                    finish();
                }
                break;
        }
    }

    /**
     * Reacts only to the pet this screen was opened for; it drops the device connection and opens
     * the success screen with the pet and terminal ids.
     */
    @Override
    public void onBind(String petId, String pid) {
        if (this.petId.equals(petId)) {
            close();
            //匹配完成直接断开连接
            stopScanAndDisconnect();
            Intent intent = new Intent(context, BindCircleSuccessActivity.class);
            intent.putExtra("petId", petId);
            intent.putExtra("termId", pid);
            startActivity(intent);
        }
    }

    /**
     * Keeps the scan in line with the adapter: STATE_ON resumes a scan that was waiting, turning
     * off stops everything, and STATE_OFF also clears the found devices and resets the radar to
     * loading.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.info("STATE_TURNING_ON");
                        break;
                    case BluetoothAdapter.STATE_ON:  //蓝牙状态已打开
                        // The scan starts only when it was waiting for Bluetooth, so switching
                        // Bluetooth on elsewhere does not start one.
                        if (enablePending) {
                            enablePending = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                startScan();
                            }
                        }
                        Logger.info("STATE_ON");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.info("STATE_TURNING_OFF");
                        radarLayout.getRadarView().stopScan();
                        stopScanAndDisconnect();
                        break;
                    // enablePending is cleared so that a later STATE_ON does not start a scan no
                    // one asked for.
                    case BluetoothAdapter.STATE_OFF:
                        Logger.info("STATE_OFF");
                        enablePending = false;
                        stopScanAndDisconnect();
                        foundDevices.clear();
                        radarLayout.clearRingModels();
                        radarLayout.getRadarView().stopScan();
                        radarLayout.startLoading();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
