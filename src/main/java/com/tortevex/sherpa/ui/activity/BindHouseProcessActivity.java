/*
 * Walks the user through putting a Bluetooth LE device onto a Wi-Fi network and, unless launched
 * for Wi-Fi setup only, binding it to a pet account. Steps are chained as Handler messages whose
 * codes double as the STATE_* values: location and permission checks, adapter enable, LE scan,
 * GATT connect, service discovery, an access-point request, a network picker and password dialog,
 * a server call for an activation key, and a final JSON command written in chunks. Bluetooth
 * callbacks post messages rather than touching views, and the single `state` field decides whether
 * the start button starts or cancels. Any failure funnels into resetWithStatus, which stops
 * scanning, closes GATT and drops queued messages.
 */
package com.tortevex.sherpa.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.adapter.CommonAdapter;
import com.tortevex.sherpa.biz.adapter.CommonViewHolder;
import com.tortevex.sherpa.biz.bean.GetBleoCodeBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.Url;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.ui.dialog.BottomDialog;
import com.tortevex.sherpa.util.KeyboardUtils;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PacketChunker;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.view.InputDialog;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BindHouseProcessActivity extends BaseActivity implements EventListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.btnStart)
    Button btnStart;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    /**
     * Serializes CommandRequest objects for the device and parses the access-point list it
     * returns.
     */
    private Gson gson;
    /**
     * Pet id from the launching intent; sent to the server for the activation key and compared in
     * onBind.
     */
    private String petId;
    /**
     * Network name picked from the list and password typed in the dialog; both go into the "ap" or
     * "bind" command.
     */
    private String ssid;
    private String password;
    /**
     * Activation key from the server response, sent to the device as the "code" field of a "bind"
     * command.
     */
    private String activeKey;
    /**
     * True when launched with the "config_wifi" extra: success then just toasts and closes, and
     * the device gets an "ap" command with no activation key or host.
     */
    private boolean fromWifiConfig = false;
    /**
     * Scan timeout in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private int scanTimeoutMs = 60 * 1000;
    /**
     * Set while the system enable-Bluetooth screen is up, so the STATE_ON broadcast knows to
     * restart the flow; reset clears it.
     */
    private boolean enablePending = false;

    /**
     * Stays null on hardware without Bluetooth, in which case setup stops early and no receiver is
     * registered.
     */
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothLeScanner leScanner;
    /**
     * MessageHandler posting to the looper of the thread that created it, so scan and GATT
     * callbacks can hand their steps off.
     */
    private Handler handler;
    /**
     * Current GATT connection; closeGatt nulls it and the write characteristic together.
     */
    private BluetoothGatt gatt;

    /**
     * Request code passed with the enable-Bluetooth intent and matched again in onActivityResult.
     */
    private int requestCode = 2;

    /**
     * Flow steps numbered 0 to 10 in order (STATE_ENABLE_BLE is 2, STATE_CHOOSE_WIFI is 7,
     * STATE_REGISTER_SUCCESS is 10), plus two negative codes for failure and reset. They serve
     * both as the `state` value and as Handler message codes.
     */
    private final static int STATE_NONE = 0;
    private final static int STATE_CHECK_PERMISSIONS = 1;
    private final static int STATE_ENABLE_BLE = STATE_CHECK_PERMISSIONS + 1;
    private final static int STATE_SCAN_BLE = STATE_ENABLE_BLE + 1;
    private final static int STATE_CONNECT_DEVICE = STATE_SCAN_BLE + 1;
    private final static int STATE_CONNECTED = STATE_CONNECT_DEVICE + 1;
    private final static int STATE_REQUEST_APS = STATE_CONNECTED + 1;
    private final static int STATE_CHOOSE_WIFI = STATE_REQUEST_APS + 1;
    private final static int STATE_REGISTERING = STATE_CHOOSE_WIFI + 1;
    private final static int STATE_CONNECTING_WIFI = STATE_REGISTERING + 1;
    private final static int STATE_REGISTER_SUCCESS = STATE_CONNECTING_WIFI + 1;
    private final static int STATE_REGISTER_FAILED = -2;
    private final static int STATE_RESETTING = -1;

    /**
     * Location permissions requested at runtime before scanning for LE devices.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Last step reached; onClick treats STATE_NONE and STATE_RESETTING as idle and everything else
     * as running.
     */
    private int state = STATE_NONE;
    BluetoothDevice bluetoothDevice;
    /**
     * Networks reported by the device; replaced by a fixed-size list built from the parsed array
     * on each "aps" reply.
     */
    List<WifiAp> apList = new ArrayList<>();
    /**
     * Single characteristic used both for chunked writes and for notifications from the device.
     */
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Splits the outgoing JSON into chunks; rebuilt for each command so writeNextPacket always
     * drains the latest one.
     */
    private PacketChunker requestEncoder;
    /**
     * Reassembles incoming chunks into one JSON reply; created lazily on the first chunk with the
     * end flag set.
     */
    private PacketChunker responseDecoder;

    /**
     * Continues the flow once PermissionHelper reports the outcome: scan at once if Bluetooth is
     * already on, else ask to turn it on.
     */
    PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void passPermissons() {
            if (bluetoothAdapter.isEnabled()) {
                startLeScan();

            } else {
                requestEnableBluetooth();
            }
        }

        @Override
        public void forbidPermissions() {
            // Drops back to idle with a message explaining that permissions are missing.
            sendWhatWithPayload(STATE_NONE, getString(R.string.permission_lack));
        }
    };

    /**
     * Posted when a scan starts and removed once the device is found or the flow resets, so it
     * only fires after 60 seconds without a match.
     */
    private final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Skips the reset while Bluetooth is off, since the state receiver already resets on
            // STATE_OFF.
            if (bluetoothAdapter.isEnabled()) {
                Logger.debug("Enter");
                sendWhatWithPayload(STATE_RESETTING, getString(R.string.dialog_fail_connect));
            }
        }
    };

    /**
     * Follows the adapter's power state for as long as the activity is registered.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only ACTION_STATE_CHANGED is registered; EXTRA_STATE defaults to
            // BluetoothAdapter.ERROR, which matches no case and is ignored.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Logger.info("STATE_OFF");
                        sendWhatWithPayload(STATE_RESETTING, getString(R.string.bluetooth_error));
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logger.info("STATE_TURNING_OFF");
                        sendWhatWithPayload(STATE_RESETTING, getString(R.string.bluetooth_error));
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logger.info("STATE_ON");
                        // Flag cleared before the restart so one STATE_ON broadcast restarts the
                        // flow at most once.
                        if (enablePending) {
                            enablePending = false;
                            restartFlow();
                        }
                        break;

                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.info("STATE_TURNING_ON");
                        break;
                }
            }

        }
    };

    /**
     * Receives results from the unfiltered LE scan and picks the device by its advertised name.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();

            // Devices advertising no name are skipped before the name comparison.
            if (device.getName() != null) {
                Logger.info("Found device:" + device.getName() + "  " + device.getAddress());
                // On a name match the device is stored for connectDevice, which runs on the
                // handler and stops the scan; the timeout is removed here at once.
                if (device.getName().equals("Orion")) {
                    bluetoothDevice = device;
                    sendWhat(STATE_CONNECT_DEVICE);
                    handler.removeCallbacks(scanTimeoutTask);
                }
            }
        }

        // Scan settings use a report delay of 0, so results arrive one at a time through
        // onScanResult.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Scan failure resets the flow with the scan-failed text.
            Logger.info("errcode=" + errorCode);
            sendWhatWithPayload(STATE_RESETTING, getString(R.string.dialog_scan_fail));
        }
    };

    /**
     * Runs on a Bluetooth binder thread: steps that touch views are posted to the handler, while
     * GATT calls and chunk writes happen directly here.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Logger.info("onConnectionStateChange status " + status + " newState " + newState);

            // Status 133 or any disconnect closes the old connection and reconnects to the same
            // device with autoConnect false, so an unexpected drop retries rather than resets.
            if (status == 133 || newState == BluetoothProfile.STATE_DISCONNECTED) {
                // we hit a gatt error, so close() the previous connection and connect() again.
                closeGatt();
                BindHouseProcessActivity.this.gatt = gatt.getDevice().connectGatt(
                        BindHouseProcessActivity.this.context, false, gattCallback);
            } else if (status == 143) {
                // Status 143 resets the flow and shows the network-error text.
                sendWhatWithPayload(STATE_RESETTING, getString(R.string.err_networkerror));
            }

            // Once connected, service discovery starts and its result arrives in
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Logger.info("连接上去,发现服务");
                sendWhat(STATE_CONNECTED);
                gatt.discoverServices();
            }
        }

        // Locates the device's service and characteristic by fixed UUIDs; a missing service resets
        // the flow.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.info("onServicesDiscovered status " + status);
            BluetoothGattService service =
                    gatt.getService(UUID.fromString("F000AA20-0451-4000-B000-000000000000"));
            if (service == null) {
                sendWhatWithPayload(STATE_RESETTING, getString(R.string.err_noservice));
            } else {
                writeCharacteristic = service.getCharacteristic(
                        UUID.fromString("F000AA21-0451-4000-B000-000000000000"));
                if (writeCharacteristic != null) {
                    // Enables local notifications on the write characteristic so replies arrive in
                    // onCharacteristicChanged, then asks the handler for the access-point list.
                    gatt.setCharacteristicNotification(writeCharacteristic, true);
                    sendWhat(STATE_REQUEST_APS);
                }
            }
        }

        // Each finished write triggers the next chunk, so chunks go out one at a time; status 133
        // reconnects the same way as a connection error.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            if (status == 133) {
                // we hit a gatt error, so close() the previous connection and connect() again.
                closeGatt();
                BindHouseProcessActivity.this.gatt = gatt.getDevice().connectGatt(
                        BindHouseProcessActivity.this.context, false, gattCallback);
            } else if (status == BluetoothGatt.GATT_SUCCESS) {
                // Stops by itself once the encoder returns null for the next chunk.
                writeNextPacket();
            }
        }

        // Decodes device replies: an "aps" reply opens the network picker, an "ap" reply reports
        // whether joining the network worked.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

            // The first byte carries an end flag in its top bit.
            byte[] chunk = characteristic.getValue();
            // Example: first byte 0x85 gives (0x85 & 0x80) >> 7 = 1, so last is true; 0x05 gives
            // 0.
            boolean last = ((chunk[0] & 0x80) >> 7) == 1;

            if (last) {
                if (responseDecoder == null) {
                    responseDecoder = new PacketChunker();
                }
                // Null while the reply is still incomplete; a byte array once a full reply has
                // been assembled.
                byte[] result = responseDecoder.appendChunk(chunk);
                if (result != null) {
                    try {
                        // Reply bytes decoded with the platform default charset and parsed as a
                        // JSON object with a "cmd" field.
                        JSONObject body = new JSONObject(new String(result));
                        String cmd = body.getString("cmd");
                        if ("aps".equals(cmd)) {
                            // The "aps" field holds a JSON array string of objects with ssid and
                            // rssi, parsed by Gson into WifiAp entries.
                            apList = Arrays.asList(gson.fromJson(body.getString("aps"),
                                    WifiAp[].class));
                            // Drops a picker message still queued so a repeated "aps" reply opens
                            // only one new picker.
                            if (handler.hasMessages(STATE_CHOOSE_WIFI)) {
                                handler.removeMessages(STATE_CHOOSE_WIFI);
                            }
                            sendWhat(STATE_CHOOSE_WIFI);
                        } else if ("ap".equals(cmd)) {
                            // "ap" reply: the value "connected" means success; anything else sends
                            // STATE_REGISTER_FAILED, which toasts and reopens the picker.
                            if ("connected".equals(body.getString("ap"))) {
                                sendWhat(STATE_REGISTER_SUCCESS);
                            } else {
                                sendWhat(STATE_REGISTER_FAILED);
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that isn't valid JSON or lacks "cmd" resends the command for the
                        // current step: the list request, or the bind/ap command.
                        e.printStackTrace();
                        if (state == STATE_REQUEST_APS) {
                            requestApList();
                        } else if (state == STATE_CONNECTING_WIFI) {
                            sendBindRequest();
                        }
                    }
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {

        }
    };

    /**
     * Runs each step on the handler thread; `state` is overwritten with msg.what after every
     * message, so it ends up as the code of the last handled message.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Logger.debug("what:" + msg.what);
            // STATE_SCAN_BLE and STATE_CONNECTED only record the state; their work happens
            // elsewhere.
            switch (msg.what) {
                case STATE_RESETTING:
                    resetWithStatus((String) msg.obj);
                    break;
                case STATE_NONE:
                    showStatusText((String) msg.obj);
                    break;
                case STATE_CONNECT_DEVICE:
                    connectDevice();
                    break;
                case STATE_SCAN_BLE:
                    break;
                case STATE_CONNECTED:
                    break;
                case STATE_REQUEST_APS:
                    requestApList();
                    break;
                case STATE_CHOOSE_WIFI:
                    showWifiPicker();
                    break;
                case STATE_REGISTERING:
                    fetchActivationCode();
                    break;
                case STATE_REGISTER_SUCCESS:
                    // Wi-Fi-only setup ends here; binding instead waits for onBind to report the
                    // registered device.
                    if (fromWifiConfig) {
                        toast(R.string.bind_house_config_wifi_success);
                        close();
                    } else {
                        tvStatus.setText(R.string.bind_house_wait_device_register);
                    }
                    break;
                case STATE_REGISTER_FAILED:
                    toast(R.string.register_failed);
                    showWifiPicker();
                    break;
            }
            state = msg.what;
        }
    }

    /**
     * One access point as reported by the device; rssi arrives as a string and is converted before
     * the signal-level lookup.
     */
    private class WifiAp implements Serializable {
        String ssid;
        String rssi;
    }

    /**
     * Command sent to the device as JSON. Gson leaves out null fields by default, so new
     * CommandRequest("getAps") serializes as {"cmd":"getAps"}.
     */
    private class CommandRequest implements Serializable {
        String cmd = null;
        String ssid = null;
        String password = null;

        String code = null;
        String host = null;

        public CommandRequest(String cmd) {
            this.cmd = cmd;
        }

        /**
         * Used for the Wi-Fi-only "ap" command, leaving code and host null.
         */
        public CommandRequest(String cmd, String ssid, String password) {
            this.cmd = cmd;
            this.ssid = ssid;
            this.password = password;
        }

        /**
         * Used for the "bind" command, which also carries the activation key and the server host.
         */
        public CommandRequest(String cmd, String ssid, String password, String code, String host) {
            this.cmd = cmd;
            this.ssid = ssid;
            this.password = password;
            this.code = code;
            this.host = host;
        }
    }

    /**
     * Stops the scan before connecting; the GATT callbacks drive every later step.
     */
    private void connectDevice() {
        Logger.debug("Enter");
        state = STATE_CONNECT_DEVICE;
        tvStatus.setText(R.string.dialog_connecting);
        btnStart.setText(R.string.btn_cancel);

        if (leScanner != null) {
            leScanner.stopScan(scanCallback);
        }

        // autoConnect false asks for a direct connection; the result arrives in
        // onConnectionStateChange.
        gatt = bluetoothDevice.connectGatt(context, false, gattCallback);
    }

    /**
     * Opens the system dialog; the flow resumes from the STATE_ON broadcast, not from
     * onActivityResult.
     */
    private void requestEnableBluetooth() {
        Logger.debug("Enter");
        state = STATE_ENABLE_BLE;
        tvStatus.setText(R.string.dialog_enable_blue);
        btnStart.setText(R.string.btn_cancel);

        enablePending = true;
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    /**
     * Asks the server for an activation key for petId; on success the key is stored and the bind
     * command is sent to the device.
     */
    private void fetchActivationCode() {
        Logger.debug("Enter");
        state = STATE_REGISTERING;
        tvStatus.setText(R.string.dialog_activating);
        btnStart.setText(R.string.btn_cancel);

        RetrofitFactory.getInstence().API().getActivePidCode(petId).compose(setThread())
                .subscribe(new BaseObserver1<GetBleoCodeBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<GetBleoCodeBean.ResultBean>
                                                     entity) throws Exception {
                        activeKey = entity.getResult().getActiveKey();
                        sendBindRequest();
                    }
                });
    }

    /**
     * The reply arrives in onCharacteristicChanged as an "aps" command.
     */
    private void requestApList() {
        Logger.debug("Enter");
        state = STATE_REQUEST_APS;
        tvStatus.setText(R.string.dialog_getting_wifi);
        btnStart.setText(R.string.btn_cancel);

        sendCommand(new CommandRequest("getAps"));
    }

    /**
     * Disconnects and closes before dropping the reference; clearing writeCharacteristic makes
     * writeNextPacket send nothing until services are found again.
     */
    private void closeGatt() {
        Logger.debug("Enter");
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            writeCharacteristic = null;
        }
    }

    private void onConnectTimeout() {
        Logger.debug("Enter");
        state = STATE_REGISTER_SUCCESS;
        if(fromWifiConfig) {
            toast(R.string.err_timeout);
            close();
        } else {
            tvStatus.setText(R.string.register_timeout);
            btnStart.setText(R.string.btn_cancel);
        }
    }

    /**
     * Checks the location permissions, then scans for the device or asks to enable Bluetooth.
     */
    public boolean checkPermissionsAndStart() {
        // Returns false only when the permission request could not be made; otherwise true, with
        // the flow continuing on a callback.
        Logger.debug("Enter");
        state = STATE_CHECK_PERMISSIONS;
        tvStatus.setText(R.string.dialog_check_permission);
        btnStart.setText(R.string.btn_cancel);

        // On older systems permissions come with install, so the flow goes straight to the
        // Bluetooth check.
        if (PermissionHelper.needsRuntimePermission()) {
            if (!PermissionHelper.getInstance().requestPermissions(this, permissions,
                    permissionCallback)) {
                sendWhatWithPayload(STATE_NONE, getString(R.string.permission_lack));
                return false;
            }
        } else {
            if (bluetoothAdapter.isEnabled()) {
                startLeScan();
            } else {
                requestEnableBluetooth();
            }
        }
        return true;
    }

    /**
     * Refuses to start with neither the GPS nor the network location provider enabled, showing a
     * location error and returning false.
     */
    public boolean checkLocationAndStart() {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context
                .LOCATION_SERVICE);
        boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!(gps || network)) {
            sendWhatWithPayload(STATE_NONE, getString(R.string.err_gpserror));
            return false;
        }

        // Its return value is ignored, so this returns true even if the permission request fails.
        checkPermissionsAndStart();
        return true;
    }

    /**
     * All step changes go through the handler, so callbacks from Bluetooth threads never touch
     * views directly.
     */
    private void sendWhat(int what) {
        handler.obtainMessage(what).sendToTarget();
    }

    private void sendWhatWithPayload(int what, Object payload) {
        handler.obtainMessage(what, payload).sendToTarget();
    }


    /**
     * Listens for the adapter being turned on or off; onDestroy unregisters it under the same
     * non-null adapter check.
     */
    private void registerStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filter);
    }

    /**
     * Shows the reported networks in a bottom dialog; picking one records its ssid and opens the
     * password dialog.
     */
    private void showWifiPicker() {
        Logger.debug("Enter");
        // A late "aps" reply may arrive while the activity is closing, and a dialog must not be
        // shown then.
        if (isFinishing()) {
            return;
        }

        // An empty list leaves the flow idle with a no-networks message instead of an empty
        // picker.
        if (apList == null || apList.size() == 0) {
            showStatusText(getString(R.string.dialog_no_wifi));
            return;
        }

        state = STATE_CHOOSE_WIFI;
        tvStatus.setText(R.string.dialog_choose_wifi);
        btnStart.setText(R.string.btn_cancel);

        final Dialog dialog = new Dialog(context, R.style.share_dialog_style);
        AutoLinearLayout view = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout
                .listview_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.listview);

        TextView titleTxt = (TextView) view.findViewById(R.id.title);
        titleTxt.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.dialog_wifi_list_title);

        CommonAdapter<WifiAp> adapter = new CommonAdapter<WifiAp>(this.context, apList, R.layout
                .listview_item_activity_wifiap) {
            @Override
            public void convert(CommonViewHolder holder, WifiAp item) {
                holder.setText3(R.id.name, item.ssid);
                // calculateSignalLevel with 3 levels returns 0, 1 or 2, mapped onto the three
                // signal icons.
                int level = WifiManager.calculateSignalLevel(NumberParser.toInt(item.rssi), 3);
                if (level == 0) {
                    holder.setImageResource3(R.id.icon, R.drawable.signal1);
                } else if (level == 1) {
                    holder.setImageResource3(R.id.icon, R.drawable.signal2);
                } else {
                    holder.setImageResource3(R.id.icon, R.drawable.signal3);
                }
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                ssid = apList.get(position).ssid;
                showPasswordDialog();
            }
        });

        // Cancelling the picker posts STATE_RESETTING with no payload, so the reset shows the
        // ready text.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sendWhat(STATE_RESETTING);
            }
        });
        BottomDialog.showBottomDialog(context, dialog, view);
    }

    /**
     * Puts the screen back to idle: the text shown and the button set to start.
     */
    private void showStatusText(String statusText) {
        state = STATE_NONE;
        tvStatus.setText(statusText);
        btnStart.setText(R.string.btn_start);
    }

    /**
     * Scans with no filters in low-latency mode; results go to scanCallback and the 60-second
     * timeout starts at the same time.
     */
    private void startLeScan() {
        Logger.debug("Enter");
        state = STATE_SCAN_BLE;
        tvStatus.setText(R.string.dialog_scanning);
        btnStart.setText(R.string.btn_cancel);

        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        handler.postDelayed(scanTimeoutTask, scanTimeoutMs);

        List<ScanFilter> scanFilters = new ArrayList<>();
        ScanSettings scanSettings =
                new ScanSettings.Builder()
                        .setReportDelay(0)
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();

        leScanner.startScan(scanFilters, scanSettings, scanCallback);
    }

    /**
     * Clears any earlier run first so a fresh start never overlaps an old scan or connection.
     */
    private void restartFlow() {
        Logger.debug("Enter");
        resetFlow();
        checkLocationAndStart();
    }

    /**
     * Serializes the command, copies it into a 2048-byte buffer and starts writing the first
     * chunk; JSON longer than 2048 bytes makes put throw BufferOverflowException.
     */
    private void sendCommand(CommandRequest commandRequest) {
        String request = gson.toJson(commandRequest);

        ByteBuffer temp = ByteBuffer.allocate(2048);
        temp.put(request.getBytes());
        requestEncoder = new PacketChunker(temp);
        writeNextPacket();
    }

    /**
     * Writes one chunk; onCharacteristicWrite calls this again after each successful write.
     */
    private void writeNextPacket() {

        byte[] nextChunk = requestEncoder.nextChunk(false);
        // Sends nothing when the chunks are used up or the connection or characteristic has been
        // cleared by closeGatt.
        if (nextChunk != null && gatt != null && writeCharacteristic != null) {
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            writeCharacteristic.setValue(nextChunk);
            gatt.writeCharacteristic(writeCharacteristic);
        }

    }

    /**
     * Reply to this command arrives as an "ap" command in onCharacteristicChanged.
     */
    private void sendBindRequest() {
        Logger.debug("Enter ssid:" + ssid);
        state = STATE_CONNECTING_WIFI;
        tvStatus.setText(R.string.dialog_connecting_wifi);
        btnStart.setText(R.string.btn_cancel);

        if (fromWifiConfig) {
            sendCommand(new CommandRequest("ap", ssid, password));
        } else {
            String host = "https://dev.petdevice.example/pet-device";
            // Host defaults to the production address; the application's test-server flag swaps in
            // the test URL.
            if (MyApplication.useTestServer) {
                host = Url.TestDeviceUrl;
            }
            sendCommand(new CommandRequest("bind", ssid, password, activeKey, host));
        }
    }

    /**
     * Asks for the password of the chosen network; confirming stores it and requests the
     * activation key, cancelling reopens the picker.
     */
    private void showPasswordDialog() {
        Logger.debug("Enter");
        final InputDialog myDialog = new InputDialog(context, R.style.input_dialog_style);
        AutoLinearLayout view = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout
                .dialog_input_text, null);

        // Back or outside touch cancels the dialog, which only hides the keyboard and leaves the
        // flow in its current step.
        myDialog.setCancelable(true);
        myDialog.setContentView(view);

        TextView wifiNameText = (TextView) myDialog.findViewById(R.id.name);
        EditText wifiPwdText = (EditText) myDialog.findViewById(R.id.wifipwd);
        CheckBox complyCB = (CheckBox) myDialog.findViewById(R.id.cb_comply);
        TextView cancelBtn = (TextView) myDialog.findViewById(R.id.dig_tv_cancel);
        TextView confirmBtn = (TextView) myDialog.findViewById(R.id.dig_tv_title_confirm);

        wifiNameText.setText(ssid);
        String oldWifiPasswd = wifiPwdText.getText().toString().trim();


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                sendWhat(STATE_CHOOSE_WIFI);
                KeyboardUtils.hide((Activity) context);
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hide((Activity) context);
                myDialog.dismiss();
                password = wifiPwdText.getText().toString();
                // Runs the activation-key request even for Wi-Fi-only setup, where sendBindRequest
                // then sends the "ap" command.
                fetchActivationCode();
            }
        });

        // Ticking the box switches to visible text; unticking restores password masking, then the
        // cursor moves back to the end.
        complyCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wifiPwdText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    wifiPwdText.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                wifiPwdText.setSelection(wifiPwdText.getText().length());
            }
        });

        // Widens the dialog to the full screen width and centers it.
        Window dialogWindow = myDialog.getWindow();
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
        myDialog.show();
        myDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                KeyboardUtils.hide((Activity) context);
                return false;
            }
        });

        myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                KeyboardUtils.hide((Activity) context);
            }
        });

        // Focus and keyboard wait 200 ms after show so the field is attached to the window when
        // focus is requested.
        handler.postDelayed(new Runnable() {
            public void run() {
                wifiPwdText.requestFocus();
                InputMethodManager imm = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }


    private void resetFlow() {
        resetWithStatus(null);
    }

    /**
     * Shared reset path for cancel, failure, back and destroy; a null status shows the ready text.
     */
    private void resetWithStatus(String status) {
        Logger.debug("Enter");

        state = STATE_RESETTING;
        tvStatus.setText(status == null ? getString(R.string.status_ready) : status);
        btnStart.setText(R.string.btn_start);
        enablePending = false;

        // Stops the scan only while the adapter is on, since the scanner is only usable then.
        if (leScanner != null && bluetoothAdapter.isEnabled()) {
            leScanner.stopScan(scanCallback);
        }

        closeGatt();

        // Null token removes every queued message and callback, including the scan timeout, so no
        // stale step runs after reset.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Reads the launch extras, creates the handler and adapter, then starts the flow; without
     * Bluetooth it toasts and stops before registering the receiver.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Logger.debug("Enter");
        ButterKnife.bind(this);
        registerClose();
        titleTxt.setText(R.string.register_wifi);

        initToolBar(toolbar, "");
        petId = getExtra("petId");
        // Extra "config_wifi" selects Wi-Fi-only setup and defaults to false.
        fromWifiConfig = getIntent().getBooleanExtra("config_wifi", false);
        gson = new GsonBuilder().create();
        btnStart.setOnClickListener(this);

        // Created before any step runs, because every step and callback posts through it.
        handler = new MessageHandler();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            toast(R.string.no_ble_support);
            return;
        }

        registerStateReceiver();

        // Same entry point the start button and the STATE_ON broadcast use.
        restartFlow();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_bindbluetooth;
    }

    /**
     * Handles only a refusal to turn Bluetooth on; acceptance is picked up by the STATE_ON
     * broadcast instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (!bluetoothAdapter.isEnabled()) {
                sendWhatWithPayload(STATE_NONE, getString(R.string.dialog_fail_enable));
                return;
            }
        }
    }

    /**
     * Reset first so the connection is closed before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        resetFlow();
        finish();
    }

    /**
     * Reacts only to the pet this screen was opened for, then closes it and opens the success
     * screen with the pet and device ids.
     */
    @Override
    public void onBind(String pid, String did) {
        Logger.debug("Enter");
        if (this.petId.equals(pid)) {
            close();
            // Copies the launching intent so its extras carry over to the success screen.
            Intent intent = new Intent(getIntent());
            intent.setClass(context, BindHouseSuccessActivity.class);
            intent.putExtra("petId", pid);
            intent.putExtra("termId", did);
            startActivity(intent);
        }
    }

    /**
     * Start button toggles: when idle it starts a fresh run, otherwise it cancels the current one.
     */
    @Override
    public void onClick(View view) {
        if (state == STATE_NONE || state == STATE_RESETTING) {
            restartFlow();
        } else {
            resetFlow();
        }
    }

    /**
     * Unregisters the receiver only if it was registered, then resets to close any GATT connection
     * and clear queued messages.
     */
    @Override
    protected void onDestroy() {
        if (bluetoothAdapter != null) {
            unregisterReceiver(stateReceiver);
        }
        this.resetFlow();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Forwards the result so PermissionHelper can call permissionCallback.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResult);
    }


}
