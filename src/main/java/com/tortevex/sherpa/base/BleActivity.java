/*
 * Base activity that binds to BleService and talks to it through a pair of Messengers. On
 * connection it registers clientMessenger with a what 0 message and then calls onBluetoothReady.
 * Replies arrive on handler, become onMessage, onStatus and onData calls, and are then copied to
 * any handlers added with addHandler. Outgoing requests are what 2 messages with the command code
 * in arg1, a flag in arg2 and the payload in obj. Startup checks location, then permissions, then
 * Bluetooth enablement, and reports failures through onMessage with code 102.
 */
package com.tortevex.sherpa.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.ble.model.DeviceMessage;
import com.tortevex.sherpa.biz.bean.Fota;
import com.tortevex.sherpa.service.BleService;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BleActivity extends BaseActivity {
    private BluetoothAdapter bluetoothAdapter;
    private Messenger serviceMessenger;

    /**
     * Location permissions that requestBlePermissions asks for at runtime.
     */
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * True from onServiceConnected until onDestroy; it gates the unregister and unbind steps.
     */
    private boolean bound = false;


    /**
     * States go through onMessage with a null message, so onMessage overrides must accept null.
     */
    private void dispatchState(int state) {
        onMessage(state, null);
    }

    /**
     * Errors carry their text inside a new DeviceMessage, set through setMessage.
     */
    private void dispatchError(int error, String message) {
        onMessage(error, new DeviceMessage().setMessage(message));
    }


    //接收来自 BleService 的信息, 并且进行下一步处理
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what codes 5, 6 and 9 are handled. Anything else returns before the forwarding
            // loop, so handlers added with addHandler receive just these three kinds.
            switch (msg.what) {
                case 5:
                    BleActivity.this.onMessage(msg.arg1, (DeviceMessage) msg.obj);
                    break;
                case 6:
                    BleActivity.this.onStatus(msg.arg1, (DeviceMessage) msg.obj);
                    break;
                case 9:
                    BleActivity.this.onData(msg.arg1, msg.arg2, (DeviceMessage) msg.obj);
                    break;
                default:
                    return;
            }
            for (Handler handler : handlers) {
                try {
                    // Each listener gets a new Message, obtained from its own handler with the
                    // same fields, because one Message instance cannot be queued on several
                    // handlers. An exception from one listener is swallowed so the rest still
                    // receive the message.
                    handler.sendMessage(handler.obtainMessage(msg.what, msg.arg1, msg.arg2, msg.obj));
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Extra receivers of service replies, kept in insertion order. Duplicates are allowed, and
     * each removeHandler call drops one occurrence.
     */
    private List<Handler> handlers = new ArrayList<>();

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }


    // Activity 接收服务发送的信息
    private Messenger clientMessenger = new Messenger(handler);


    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = true;
            serviceMessenger = new Messenger(service);

            // The what 0 message with replyTo registers this activity as a client, telling the
            // service where to send replies.
            Message msg = handler.obtainMessage(0);
            msg.replyTo = clientMessenger;
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // bluetoothAdapter is assigned only here, so the permission and enable paths below
            // depend on this connection having completed. With no adapter, a toast is shown and
            // onBluetoothReady is not called.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                toast(R.string.device_not_support_bluetooth);
            } else {
                onBluetoothReady();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private boolean sendCommand(int what) {
        return sendToService(handler.obtainMessage(2, what, 0, new DeviceMessage()));
    }

    private boolean sendRequest(int what, DeviceMessage message) {
        return sendToService(handler.obtainMessage(2, what, 0, message));
    }

    /**
     * Returns false when the service is not yet connected or the send throws RemoteException, and
     * true otherwise.
     */
    private boolean sendToService(Message msg) {
        if (serviceMessenger != null) {
            try {
                serviceMessenger.send(msg);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void sendSetMac(String mac) {
        sendRequest(15, new DeviceMessage(mac));
    }

    public void sendConnectMac(String mac) {
        sendRequest(4, new DeviceMessage(mac));
    }

    public boolean sendFotaUpgrade(Fota fota) {
        // The Fota object travels as obj with arg1 14 and flag 1 in arg2, unlike sendRequest,
        // which uses flag 0 and a DeviceMessage.
        return sendToService(handler.obtainMessage(2, 14, 1, fota));
    }

    public boolean sendBindDevice(String mac) {
        return sendRequestWithFlag(9, new DeviceMessage(mac));
    }

    private boolean sendRequestWithFlag(int command, DeviceMessage message) {
        return sendToService(handler.obtainMessage(2, command, 1, message));
    }

    /**
     * Always returns true; the real outcome of the location check is reported through onMessage.
     */
    protected boolean startLocationCheck() {
        checkLocationEnabled();
        return true;
    }

    public boolean sendLightSettings(String mac, int mode, int color, int freq) {
        return sendRequest(8, new DeviceMessage(mac).setMode(mode).setColor(color).setFreq(freq));
    }

    public boolean sendTorch(String mac, boolean torch) {
        return sendRequest(7, new DeviceMessage(mac).setTorch(torch));
    }

    protected boolean disconnectDevice() {
        return sendCommand(6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, BleService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a bound activity sends the what 1 unregister message with its replyTo. It then
        // clears the messenger and unbinds.
        if (bound) {
            Message msg = handler.obtainMessage(1);
            msg.replyTo = clientMessenger;
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            serviceMessenger = null;
            bound = false;
            unbindService(connection);
        }
    }

    /**
     * Reports state 103 first. On runtime-permission platforms, a refused request reports 102 and
     * returns false; otherwise the result arrives later through permissionCallback. Without
     * runtime permissions it goes straight to the Bluetooth check: if enabled it sends command 2,
     * and if disabled it asks the user to enable it.
     */
    protected boolean requestBlePermissions() {
        Logger.debug("Enter");
        dispatchState(103);
        if (PermissionHelper.needsRuntimePermission()) {
            if (!PermissionHelper.getInstance()
                    .requestPermissions(this, permissions, permissionCallback)) {
                dispatchError(102,
                        getString(R.string.app_permission_request_fail));
                return false;
            }
        } else {
            if (bluetoothAdapter.isEnabled()) {
                sendCommand(2);
            } else {
                requestEnableBluetooth();
            }
        }
        return true;
    }

    // 权限申请回调
    PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void passPermissons() {
            // Granted permissions lead to the same enabled-or-request step as the
            // no-runtime-permission branch of requestBlePermissions.
            if (bluetoothAdapter.isEnabled()) {
                sendCommand(2);
            } else {
                requestEnableBluetooth();
            }
        }

        @Override
        public void forbidPermissions() {
            dispatchError(102,
                    getString(R.string.app_permission_request_fail));
        }
    };

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed on to PermissionHelper, which is how permissionCallback gets called.
        PermissionHelper.getInstance()
                .onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    protected boolean checkLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS or the network provider being on is enough. With both off, error 102 is
        // reported and the permission flow is not started.
        if (!gps_enabled && !network_enabled) {
            dispatchError(102, getString(R.string.app_location_request_fail));
            return false;
        } else {
            requestBlePermissions();
        }
        return true;
    }

    /**
     * 0x11 is 17; onActivityResult recognises the enable-Bluetooth dialog result by this code.
     */
    protected static final int REQUEST_ENABLE_BT = 0x11;

    protected void requestEnableBluetooth() {
        Logger.debug("Enter");
        // Command 1 goes to the service and state 104 to onMessage before the system dialog asking
        // to turn on Bluetooth is started.
        sendCommand(1);
        // 回调处理
        dispatchState(104);
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // User chose not to enable Bluetooth.
        if (requestCode == REQUEST_ENABLE_BT) {
            // The adapter state is checked rather than resultCode, so error 102 is reported only
            // when Bluetooth is still off after the dialog returns.
            if (!bluetoothAdapter.isEnabled()) {
                dispatchError(102, getString(R.string.app_open_bluetooth_fail));
            }
        }
    }


    /**
     * Called from onServiceConnected when a Bluetooth adapter exists; subclasses start their
     * device work here.
     */
    protected void onBluetoothReady() {

    }

    protected void onStatus(int status, DeviceMessage message) {

    }

    protected void onMessage(int type, DeviceMessage message) {

    }

    protected void onData(int flag, int type, DeviceMessage message) {

    }
}
