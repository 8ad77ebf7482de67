/*
 * Runs a bound Android service that scans for BLE devices, connects over GATT, exchanges small
 * checksummed byte frames with each device, and downloads and flashes firmware. Clients send
 * commands through the Messenger returned by onBind and get results back as broadcast Messages:
 * what=5 for replies, what=6 for parsed device data and what=9 for firmware progress. GATT, scan
 * and Retrofit callbacks post their work to eventHandler, so connection steps run in order on that
 * handler's thread: connect, discover services, enable notifications, sync the clock, then a chain
 * of queries. Each device's state is kept in a DeviceSession keyed by MAC address. A session
 * marked busy during firmware flashing refuses commands and ignores incoming frames.
 */
package com.tortevex.sherpa.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tortevex.sherpa.ble.model.DeviceMessage;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.Fota;
import com.tortevex.sherpa.biz.bean.StepDataBean;
import com.tortevex.sherpa.fota.FotaUpdater;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.Url;
import com.tortevex.sherpa.playback.PlaybackControl;
import com.tortevex.sherpa.util.Logger;

import okhttp3.ResponseBody;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * BLE 设备管理服务
 * 职责：BLE 扫描、连接状态机、GATT 通信、帧编解码、设备命令分发、固件升级触发。
 * 客户端通过 Messenger 与本服务通信。
 */
public class BleService extends Service {
    // BLE 适配器
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set in startScan from the adapter; it is null while Bluetooth is off, and stopScan only
     * touches it when non-null.
     */
    private BluetoothLeScanner leScanner;
    private BluetoothManager bluetoothManager;
    // 已知设备：MAC → 会话
    private Map<String, DeviceSession> connections;
    /**
     * Set only by client commands 1 and 2, before any scan can start; onScanResult keeps devices
     * whose name contains it.
     */
    private String namePrefix;
    /**
     * Registered reply Messengers; duplicates are skipped on register, and entries whose send
     * throws RemoteException are dropped in broadcastToClients.
     */
    private List<Messenger> clients = new ArrayList();
    /**
     * Delay before scanTimeoutTask stops a scan that found no device.
     */
    private int scanTimeoutMs = 60000; // 扫描超时：60 秒
    /**
     * Set in onCreate; used as the Context for connectGatt.
     */
    private Context context;
    // 蓝牙打开后是否需要开始扫描
    private boolean scanning = false;
    // 客户端 Messenger：接收客户端发来的命令
    private Handler incomingHandler = new Handler() {
        // Client protocol: what=0 registers msg.replyTo, what=1 unregisters it, and what=2 is a
        // device command whose type is in arg1; arg1 14 carries a Fota object and starts a
        // firmware download, and every other type goes to handleCommand.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 0：注册客户端
                    if (!clients.contains(msg.replyTo)) {
                        clients.add(msg.replyTo);
                    }
                    break;
                case 1: // 1：注销客户端
                    clients.remove(msg.replyTo);
                    break;
                case 2: // 2：设备命令
                    if (msg.arg1 == 14) { // 14：固件下载
                        downloadFirmware((Fota) msg.obj);
                        break;
                    } else {
                        handleCommand(msg);
                        break;
                    }
            }
            super.handleMessage(msg);
        }
    };
    // Messenger：供客户端绑定后通过 getBinder() 获取
    final Messenger messenger = new Messenger(incomingHandler);
    /**
     * Chunk size for reading the firmware response body; each chunk written sends one progress
     * event.
     */
    private int bufferSize = 8192; // 固件下载的读写缓冲区大小
    // 主事件 Handler：处理 GATT 回调事件、命令分发、固件流程控制
    private Handler eventHandler = new Handler() {
        // Single ordering point for internal work: what=6 carries a received frame, what=7 an
        // internal command in arg1, what=8 a bare write, and what=9 a firmware state in arg1 with
        // a FirmwareTask as obj. Posting here moves work off the GATT callback threads and the
        // Retrofit executor thread.
        public void handleMessage(Message msg) {
            Logger.debug("what:" + msg.what);
            switch (msg.what) {
                case 6: // 6：特征值通知到达，解析设备回执
                    DeviceMessage event = (DeviceMessage) msg.obj;
                    handleNotification(event.getMac(), event.getData());
                    return;
                case 7: // 7：内部命令分发（从 GATT 回调投递）
                    DeviceMessage bm = (DeviceMessage) msg.obj;
                    switch (msg.arg1) {
                        case 101: // 101：断开所有并清空连接
                            resetConnections(bm.getMessage());
                            return;
                        case 109: // 109：停止扫描
                            stopScan(bm.getMessage());
                            return;
                        case 111: // 111：开启通知
                            enableNotify(bm.getMac());
                            return;
                        case 112: // 112：写命令（无数据）
                            writeCommand(bm.getMac(), null);
                            return;
                        case 107: // 107：发现服务
                            discoverServices(bm.getMac());
                            return;
                        case 106: // 106：重连
                            reconnect(bm.getMac());
                            return;
                        case 110: // 110：断开该设备
                            disconnect(bm.getMac(), bm.getMessage());
                            return;
                        default:
                            return;
                    }
                case 9: // 9：固件升级状态机回调
                    BleService.FirmwareTask ft = (BleService.FirmwareTask) msg.obj;
                    // The session may be missing, for example after a reset removed it, so busy is
                    // only changed when it exists.
                    DeviceSession dev = BleService.this.connections.get(ft.mac);
                    switch (msg.arg1) {
                        case 202: // 202：固件下载完成 → 开始刷写
                            if (dev != null) {
                                dev.busy = true;
                            }
                            startFirmwareUpdate(ft);
                            break;
                        case 205: // 205：固件更新完成 → 重新连接
                        case 206: // 206：固件更新失败 → 重新连接
                            if (dev != null) {
                                dev.busy = false;
                            }
                            connect(ft.mac, false);
                            break;
                    }
                    // Every firmware state, including 200, 201, 203 and 204 that need no local
                    // action, is forwarded to clients as what=9 with the progress or detail value
                    // in arg2.
                    BleService.this.broadcastConnState(msg.arg1, msg.arg2, ft.mac);
                    return;
                case 8: // 8：写命令（无数据）
                    writeCommand(((DeviceMessage) msg.obj).getMac(), null);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Reacts to adapter state changes: turning off or off (10 and 13) posts command 101, which
     * disconnects all sessions and replies with a message; on (12) restarts a scan that was
     * requested while the adapter was off.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                    case 10: // STATE_OFF：蓝牙已关闭
                        Logger.info("STATE_OFF");
                        BleService.this.postCommandWithText(null, 101, BleService.this.getString(2131689552));
                        break;
                    case 11: // STATE_TURNING_ON：蓝牙正在打开
                        Logger.info("STATE_TURNING_ON");
                        break;
                    case 12: // STATE_ON：蓝牙已打开 → 若之前有扫描意图则自动重新扫描
                        Logger.info("STATE_ON");
                        if (BleService.this.scanning) {
                            BleService.this.scanning = false;
                            BleService.this.startScan();
                            break;
                        }
                        break;
                    case 13: // STATE_TURNING_OFF：蓝牙正在关闭
                        Logger.info("STATE_TURNING_OFF");
                        BleService.this.postCommandWithText(null, 101, BleService.this.getString(2131689552));
                        break;
                }
            }
        }
    };
    /**
     * Scan failure posts command 109, which stops the scan and sends clients a reply with a
     * message.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        public void onScanFailed(int errorCode) {
            Logger.info("errcode=" + errorCode);
            BleService.this.postCommandWithText(null, 109, BleService.this.getString(2131689607));
        }

        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String deviceName = device.getName();
            String macAddress = device.getAddress();
            if (deviceName != null) {
                Logger.info("Found device:" + deviceName + "  " + macAddress);
                // 根据设备名前缀 "SaturnPro-" 过滤，并跳过已在连接列表中的设备
                if (deviceName.contains(BleService.this.namePrefix) && !BleService.this.connections.containsKey(macAddress)) {
                    // 扫描到目标设备 → 重连命令（106）→ 触发连接
                    BleService.this.postCommandForMac(macAddress, 106);
                    // A matching device was found, so the pending timeout is cancelled; the
                    // connect triggered by command 106 also stops the scan.
                    BleService.this.eventHandler.removeCallbacks(BleService.this.scanTimeoutTask);
                }
            }
        }
    };
    /**
     * Posted by startScan; if it fires while the adapter is on, command 109 stops the scan and
     * tells clients with a message.
     */
    private final Runnable scanTimeoutTask = new Runnable() {
        public void run() {
            if (BleService.this.bluetoothAdapter.isEnabled()) {
                Logger.debug("Enter");
                BleService.this.postCommandWithText(null, 109, BleService.this.getString(2131689608));
            }
        }
    };
    /**
     * Every callback only reads the MAC and posts a command or frame to eventHandler; no session
     * state is changed here except in onServicesDiscovered.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String mac = gatt.getDevice().getAddress();
            byte[] data = characteristic.getValue();
            Logger.info("onCharacteristicChanged data: " + BleService.this.toHexString(data));
            // 通知特征值变化 → 交给主事件 Handler（6）解析
            BleService.this.postNotification(6, new DeviceMessage(mac).setData(data));
        }

        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            String address = gatt.getDevice().getAddress();
            // Status 133 on a write tears down the session (110 without message) and then posts
            // 106, which reconnects with autoConnect false.
            if (status == 133) { // GATT_ERROR：写入失败
                BleService.this.postCommandWithText(address, 110, null);
                BleService.this.postCommandForMac(address, 106);
            }
        }

        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String mac = gatt.getDevice().getAddress();
            Logger.info("onConnectionStateChange mac " + mac + " status " + status + " newState " + newState);
            // Status 133 together with a disconnect posts 113; status 143 disconnects with a
            // message. A connect event is checked separately, so it posts 107 whatever the status
            // was.
            if (status == 133 && newState == BluetoothProfile.STATE_DISCONNECTED) { // 133 且已断开
                BleService.this.postCommandForMac(mac, 113);
            } else if (status == 143) {
                BleService.this.postCommandWithText(mac, 110, BleService.this.getString(2131689572));
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) { // 已连接 → 开始发现服务
                Logger.info("连接上去,发现服务");
                BleService.this.postCommandForMac(mac, 107);
            }
        }

        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String mac = gatt.getDevice().getAddress();
            Logger.info("onServicesDiscovered mac " + mac + "  status " + status);
            // 获取服务: 0xFFE0
            BluetoothGattService uartService = gatt.getService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"));
            // Without the 0xFFE0 service the device cannot be used, so it is disconnected and
            // clients receive a reply with a message.
            if (uartService == null) {
                BleService.this.postCommandWithText(mac, 110, BleService.this.getString(2131689575));
            } else {
                DeviceSession session = BleService.this.connections.get(mac);
                if (session != null) {
                    session.writeCharacteristic = uartService.getCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb")); // 0xFFE9: 用于写入命令
                    session.notifyCharacteristic = uartService.getCharacteristic(UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb")); // 0xFFE4: 用于接收通知
                    session.descriptor = session.notifyCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")); // 0x2902: 客户端特征描述符（用于开启 Notify）
                }
                // 服务发现完成 → 开启通知（111）
                BleService.this.postCommandForMac(mac, 111);
            }
        }
    };

    /**
     * Last step of connection setup. It writes the descriptor value to enable notifications,
     * switches on local notification delivery, and resets commandSeq to 0. It then replies 108
     * (connected) and sends the clock after 100 ms. The device's reply to that clock frame is the
     * first accepted frame in handleNotification, which then starts the query chain at step 1.
     */
    private void enableNotify(String mac) {
        Logger.debug("Enter");
        DeviceSession session = this.connections.get(mac);
        if (session != null && session.gatt != null) {
            if (session.descriptor != null) {
                // 通过将 Client Characteristic Configuration Descriptor 设为 ENABLE_NOTIFICATION
                // 来启用 BLE 通知（位于 0x2902 描述符）
                session.descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                session.gatt.writeDescriptor(session.descriptor);
            }
            // Runs even when the descriptor was not found, as long as the session and gatt exist.
            session.gatt.setCharacteristicNotification(session.notifyCharacteristic, true);
            // 重置命令序号，handleNotification 中按序号依次发送查询命令
            session.commandSeq = 0;
        }
        // 通知客户端：通知已开启（108）
        sendReply(108, new DeviceMessage(mac));
        // 100ms 后同步时钟
        this.eventHandler.postDelayed(new Runnable() {
            public void run() {
                BleService.this.sendClock(new DeviceMessage(mac));
            }
        }, 100);
    }

    /**
     * Opens a GATT connection unless the session is busy flashing firmware, in which case clients
     * get a 101 reply with a message. The scan is stopped first. If a session exists and the
     * platform reports the device connected for the GATT profile (profile 7, state 2), it only
     * replies 108. Otherwise it replies 102, closes any old gatt, connects and stores the new gatt
     * in a new or reused session. autoConnect true comes only from client command 15.
     */
    private void connect(String mac, boolean autoConnect) {
        Logger.debug("Enter");
        DeviceSession session = this.connections.get(mac);
        if (session == null || !session.busy) {
            stopScan(null);
            BluetoothDevice blDev = this.bluetoothAdapter.getRemoteDevice(mac);
            int connectionState = this.bluetoothManager.getConnectionState(blDev, 7);
            DeviceSession session2 = this.connections.get(mac);
            if (session2 == null || connectionState != 2) {
                // 通知客户端：连接中（102）
                sendReply(102, new DeviceMessage(mac));
                // The old connection is closed before a new one is opened, so one session never
                // holds two open gatt objects.
                if (session2 != null && session2.gatt != null) {
                    session2.gatt.disconnect();
                    session2.gatt.close();
                }
                // 执行 GATT 连接（autoConnect 时 true 表示后台自动重连）
                BluetoothGatt gatt = blDev.connectGatt(this.context, autoConnect, gattCallback);
                if (session2 == null) {
                    session2 = new DeviceSession(mac);
                    this.connections.put(mac, session2);
                }
                session2.device = blDev;
                session2.gatt = gatt;
                return;
            }
            // 已连接：通知客户端设备已连接（108）
            sendReply(108, new DeviceMessage(mac));
            return;
        }
        // Busy session: the connection attempt is refused.
        sendReply(101, new DeviceMessage().setMessage(getString(2131689782)));
    }

    /**
     * Posts 113 and then connects in the foreground. Reached from scan results (106) and from a
     * failed write.
     */
    private void reconnect(String mac) {
        postCommandForMac(mac, 113);
        // 手动重连 autoConnect=false（前台连接）
        connect(mac, false);
    }

    private void discoverServices(String mac) {
        Logger.debug("Enter");
        DeviceSession session = this.connections.get(mac);
        if (session != null && session.gatt != null) {
            session.gatt.discoverServices();
        }
    }

    /**
     * Stops scanning, disconnects and removes every session, then drops all queued eventHandler
     * messages and callbacks, including the scan timeout and the delayed clock send. Finally it
     * replies 101 with msg, which may be null.
     */
    private void resetConnections(String msg) {
        Logger.debug("Enter");
        stopScan(null);
        // disconnect 会从 connections 中移除，因此遍历副本
        for (String mac : new ArrayList<String>(this.connections.keySet())) {
            disconnect(mac, null);
        }
        // Clearing the queue also discards commands that GATT callbacks posted for sessions that
        // no longer exist.
        this.eventHandler.removeCallbacksAndMessages(null);
        sendReply(101, new DeviceMessage().setMessage(msg));
    }

    private void disconnect(String mac, String msg) {
        Logger.debug("Enter");
        DeviceSession session = this.connections.get(mac);
        if (session != null) {
            if (session.gatt != null) {
                session.gatt.disconnect();
                session.gatt.close();
            }
            this.connections.remove(mac);
        }
        if (msg != null) {
            sendReply(101, new DeviceMessage().setMessage(msg));
        }
    }

    /**
     * Creates the adapter, the manager and the connections map, so every path that reads
     * connections assumes the service has already been bound.
     */
    public IBinder onBind(Intent intent) {
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.bluetoothManager = (BluetoothManager) getSystemService("bluetooth");
        this.connections = new HashMap();
        registerStateReceiver();
        return this.messenger.getBinder();
    }

    /**
     * Clears the scanning flag, so a later STATE_ON will not restart the scan. A non-null msg also
     * sends clients a 101 reply.
     */
    private void stopScan(String msg) {
        Logger.debug("Enter");
        this.scanning = false;
        if (this.leScanner != null && this.bluetoothAdapter.isEnabled()) {
            this.leScanner.stopScan(this.scanCallback);
        }
        if (msg != null) {
            sendReply(101, new DeviceMessage().setMessage(msg));
        }
    }

    /**
     * Handles client device commands, which use arg1 as the type and sometimes arg2 as a set (0)
     * or query (non-zero) switch. If the target session is busy flashing firmware, the whole
     * command is refused with a 101 reply. Command 1 only arms a scan for the next STATE_ON.
     * Command 2 scans now. 3 and 15 connect without and with autoConnect. 4 disconnects one
     * device, and 6 disconnects all.
     */
    private void handleCommand(Message msg) {
        DeviceMessage bm = (DeviceMessage) msg.obj;
        String mac = bm.getMac();
        int arg1 = msg.arg1;
        int arg2 = msg.arg2;
        DeviceSession session2 = this.connections.get(mac);
        // A command without a known session, such as a scan request, passes this check because
        // session2 is null.
        if (session2 == null || !session2.busy) {
            switch (arg1) {
                case 1:
                    this.scanning = true;
                    this.namePrefix = "SaturnPro-";
                    return;
                case 2:
                    this.namePrefix = "SaturnPro-";
                    startScan();
                    return;
                case 3:
                    connect(((DeviceMessage) msg.obj).getMac(), false);
                    return;
                case 4:
                    disconnect(((DeviceMessage) msg.obj).getMac(), null);
                    return;
                case 6:
                    resetConnections(null);
                    return;
                case 7:
                    if (arg2 == 0) {
                        sendTorch(bm);
                        return;
                    } else {
                        sendTorchQuery(bm);
                        return;
                    }
                case 8:
                    if (arg2 == 0) {
                        sendColorMode(bm);
                        return;
                    } else {
                        sendLightQuery(bm);
                        return;
                    }
                case 9:
                    if (arg2 == 0) {
                        sendFrequency(bm);
                        return;
                    } else {
                        sendStepRecordQuery(bm);
                        return;
                    }
                case 11:
                    sendPowerQuery(bm);
                    return;
                case 12:
                    if (arg2 == 0) {
                        sendClock(bm);
                        return;
                    } else {
                        sendClockQuery(bm);
                        return;
                    }
                case 13:
                    sendVersionQuery(bm);
                    return;
                case 15:
                    connect(((DeviceMessage) msg.obj).getMac(), true);
                    return;
                default:
                    return;
            }
        } else {
            sendReply(101, new DeviceMessage().setMessage(getString(2131689782)));
        }
    }

    /**
     * Downloads the firmware file at fw.getUrl() into filesDir/Firmware/<version>.hex. Retrofit
     * callbacks run on a new single-thread executor, so saveFirmware does its blocking file writes
     * off the handler thread and reports back through sendEvent. A failed call or an empty body
     * posts state 203 with detail 1.
     */
    private void downloadFirmware(final Fota fw) {
        Logger.debug("new version:" + fw.getVersion());
        // 固件存储路径: filesDir/Firmware/版本号.hex
        final String fileName = this.getFilesDir().getPath() + "/Firmware/" + fw.getVersion() + ".hex";
        final String mac = fw.getBluetoothMac();
        new Retrofit.Builder().baseUrl(MyApplication.useTestServer ? Url.TestUrl : "https://api.vendor.example/pet-app/v3/").callbackExecutor(Executors.newSingleThreadExecutor()).build().create(APIFunction.class).downloadFile(fw.getUrl()).enqueue(new Callback<ResponseBody>() {
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // 固件下载失败（203）
                BleService.this.sendEvent(9, 203, 1, BleService.this.new FirmwareTask(mac, fileName));
            }

            // 在后台线程中保存固件文件，完成后发出下载完成（202）
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    BleService.this.sendEvent(9, 203, 1, BleService.this.new FirmwareTask(mac, fileName));
                    return;
                }
                BleService.this.saveFirmware(BleService.this.new FirmwareTask(mac, fileName), response);
            }
        });
    }

    /**
     * Sends a Message with the given fields to each registered client. Clients whose send throws
     * are collected and removed after the loop, so the list is not changed while it is iterated.
     */
    private void broadcastToClients(int what, int arg1, int arg2, DeviceMessage bm) {
        List<Messenger> failedClients = new ArrayList();
        for (Messenger msger : this.clients) {
            try {
                msger.send(Message.obtain(null, what, arg1, arg2, bm));
            } catch (RemoteException e) {
                failedClients.add(msger);
            }
        }
        for (Messenger failed : failedClients) {
            this.clients.remove(failed);
        }
    }

    /**
     * Firmware states go to clients as what=9 with only the MAC attached.
     */
    private void broadcastConnState(int arg1, int arg2, String mac) {
        broadcastToClients(9, arg1, arg2, new DeviceMessage(mac));
    }

    /**
     * Parsed device data goes to clients as what=6, with the data type in arg1.
     */
    private void notifyClient(int state, DeviceMessage bm) {
        broadcastToClients(6, state, 0, bm);
    }

    /**
     * Registers the adapter state receiver for the service's lifetime; onBind registers it as
     * well.
     */
    public void onCreate() {
        super.onCreate();
        this.context = this;
        registerStateReceiver();
    }

    /**
     * Starts a low-latency scan (mode 2) with no filters and immediate result delivery (report
     * delay 0). resetConnections runs first, so scanning always starts with no sessions. Because
     * that reset clears eventHandler's queue, the timeout has to be posted after it. Clients get
     * reply 105 once the scan has started.
     */
    private void startScan() {
        Logger.debug("Enter");
        resetConnections(null);
        this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
        // No scanner is available while the adapter is off; the scanning flag makes the STATE_ON
        // branch of stateReceiver start the scan later.
        if (this.leScanner == null) {
            this.scanning = true;
            return;
        }
        this.eventHandler.postDelayed(this.scanTimeoutTask, (long) this.scanTimeoutMs);
        List<ScanFilter> filters = new ArrayList();
        ScanSettings scanSettings = new ScanSettings.Builder().setReportDelay(0).setScanMode(2).build();
        this.leScanner.startScan(filters, scanSettings, this.scanCallback);
        sendReply(105, new DeviceMessage());
    }

    private void sendReply(int arg1, DeviceMessage bm) {
        broadcastToClients(5, arg1, 0, bm);
    }

    /**
     * Listens only for adapter STATE_CHANGED broadcasts.
     */
    private void registerStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(this.stateReceiver, filter);
    }

    /**
     * Starts flashing the saved file to the device through FotaUpdater with 3 retries. Its
     * callbacks are turned into firmware events: setSpeed becomes 204 with the truncated value as
     * progress, start becomes 205 (done), and setMode becomes 206 (failed) with the mode as
     * detail. 205 and 206 clear busy and reconnect.
     */
    private void startFirmwareUpdate(FirmwareTask fwTask) {
        FotaUpdater updater = new FotaUpdater(this, new PlaybackControl() {
            public void setSpeed(float speed) {
                BleService.this.sendEvent(9, 204, (int) speed, fwTask);
            }

            public void setMode(int mode) {
                BleService.this.sendEvent(9, 206, mode, fwTask);
            }

            public void start() {
                BleService.this.sendEvent(9, 205, 0, fwTask);
            }
        });
        updater.setRetries(3);
        updater.begin(fwTask.mac, fwTask.filePath);
    }

    /**
     * Posts a firmware event or other message with state in arg1 and progress or detail in arg2.
     * Safe to call from any thread because it only enqueues.
     */
    private void sendEvent(int event, int state, int percent, Object payload) {
        this.eventHandler.obtainMessage(event, state, percent, payload).sendToTarget();
    }

    private void postNotification(int what, DeviceMessage event) {
        this.eventHandler.obtainMessage(what, 0, 0, event).sendToTarget();
    }

    /**
     * Internal commands always travel as what=7 with the command code in arg1.
     */
    private void postCommand(int cmd, DeviceMessage event) {
        this.eventHandler.obtainMessage(7, cmd, 0, event).sendToTarget();
    }

    private void postCommandForMac(String mac, int cmd) {
        postCommand(cmd, new DeviceMessage(mac));
    }

    private void postCommandWithText(String mac, int arg1, String msg) {
        postCommand(arg1, new DeviceMessage(mac).setMessage(msg));
    }

    /**
     * Streams the response body to fw.filePath, creating parent directories if needed. It posts
     * 200 at start, 201 after each chunk with percent = 100 * written / Content-Length, and 202
     * when the stream ends; eventHandler then marks the session busy and starts flashing. For
     * example, 4096 of 16384 bytes gives 25. An IOException posts 203 with detail 101, and both
     * streams are closed in finally.
     */
    private void saveFirmware(FirmwareTask fw, Response<ResponseBody> response) {
        File file = new File(fw.filePath);
        InputStream inputStream = response.body().byteStream();
        long fileTotalSize = response.body().contentLength(); // Content-Length: 用于进度计算（百分比 = 已读/总长度 * 100）
        // 通知客户端：下载开始（200）
        sendEvent(9, 200, 0, fw);
        // 若文件不存在 → 创建目录树 + 新建文件
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Creation failure is reported as 203 with detail 100; the code then goes on to
                // open the stream anyway.
                sendEvent(9, 203, 100, fw);
            }
        }
        OutputStream outputStream = null;
        long fileSize = 0;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] fileReader = new byte[bufferSize];
            while (true) {
                int len = inputStream.read(fileReader, 0, fileReader.length);
                if (len == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, len);
                fileSize += (long) len;
                // 进度更新：percent = (fileSize / fileTotalSize) * 100
                sendEvent(9, 201, (int) ((100 * fileSize) / fileTotalSize), fw);
            }
            outputStream.close();
            // 文件保存完成（202）
            sendEvent(9, 202, 0, fw);
        } catch (IOException e) {
            e.printStackTrace();
            sendEvent(9, 203, 101, fw);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses one notification frame and then moves the query chain on by one step. A frame is
     * accepted only if it has at least 3 bytes, its byte 1 equals the real length, a session
     * exists and is not busy, byte 0 is -68, and it is at least as long as minFrameLength for its
     * type in byte 2. Parsed values are set on the session's pendingCommand and sent to clients
     * with notifyClient. Each accepted frame increments commandSeq up to 6 and sends the matching
     * query from dispatchCommand. For example, a type-5 clock reply at seq 0 moves to seq 1 and
     * sends the light query.
     */
    void handleNotification(String mac, byte[] data) {
        DeviceSession session = this.connections.get(mac);
        if (data.length >= 3 && data[1] == data.length && session != null && !session.busy) {
            DeviceMessage bm = session.pendingCommand;
            // bm is taken from the session before this check, and the same object collects the
            // step records across several frames.
            if (data[0] != -68) {
                return;
            }
            // Checking the length per type stops the fixed-offset reads below from indexing past
            // the end; for example, type 3 reads up to data[16] and so needs 17 bytes.
            if (data.length < minFrameLength(data[2])) {
                return;
            }
            switch (data[2]) {
                case 1:
                    // Bytes of -2 (0xFE) in the colour channels are read as -1 (0xFF), the reverse
                    // of sendColorMode clearing each channel's lowest bit. A colour of 0xFFFFFF is
                    // sent as FE FE FE and read back as 0xFFFFFF.
                    if (data[4] == -2) {
                        data[4] = -1;
                    }
                    if (data[5] == -2) {
                        data[5] = -1;
                    }
                    if (data[6] == -2) {
                        data[6] = -1;
                    }
                    // Packs the channels as 0xRRGGBB from data[4] (high), data[5] and data[6]
                    // (low); mode is data[3] and frequency data[7].
                    int color = ((data[5] & 255) << 8) | ((data[4] & 255) << 16) | (data[6] & 255);
                    // 显示状态（8）
                    notifyClient(8, bm.setMode(data[3]).setColor(color).setFreq(data[7]));
                    break;
                case 2:
                    // 手电筒状态（7）
                    notifyClient(7, bm.setTorch(data[3] != 0));
                    break;
                case 3: {
                    // A record whose first two time bytes are both -1 holds no data; it is
                    // skipped, but the query chain still advances below.
                    if (data[3] == -1 && data[4] == -1) {
                        break;
                    }
                    // 步数记录：时间字段布局与设备时间（case 5）相同
                    List<StepDataBean> stepList = bm.getStepList();
                    // Year is little-endian in data[8] (low) and data[9] (high); for example,
                    // bytes 0x02 and 0x01 give 258. The month is made zero-based here, unlike the
                    // type-5 clock reply.
                    int year = ((data[9] & 255) << 8) | (data[8] & 255);
                    int month = data[7] - 1;
                    byte day = data[6];
                    byte hour = data[5];
                    byte minute = data[4];
                    byte second = data[3];
                    // Steps are big-endian in data[10..13] and calories big-endian in
                    // data[14..15]; data[16] says whether more records follow.
                    int steps = ((data[10] & 255) << 24) | ((data[11] & 255) << 16) | ((data[12] & 255) << 8) | (data[13] & 255);
                    int calorie = ((data[14] & 255) << 8) | (data[15] & 255);
                    byte moreFlag = data[16];
                    StepDataBean bean = new StepDataBean(year, month, day, hour, minute, second, steps, calorie);

                    // A record with the same start time replaces the older one, so a record sent
                    // twice appears once in the list.
                    for (StepDataBean item : stepList) {
                        if (item.getStartTime() == bean.getStartTime()) {
                            stepList.remove(item);
                            break;
                        }
                    }
                    stepList.add(bean);
                    // moreFlag > 0：还有后续记录 → 继续请求
                    if (moreFlag > 0) {
                        sendStepRecordQuery(bm);
                        return;
                    }
                    // 记录接收完毕 → 通知客户端并重新开始累积
                    notifyClient(9, bm);
                    // The finished list has gone to clients; the session starts a new
                    // DeviceMessage built from bm, so the next batch collects in a separate
                    // object.
                    session.pendingCommand = new DeviceMessage(bm);
                    break;
                }
                case 4:
                    // 充电/电量状态（11）
                    notifyClient(11, bm.setCharge(data[3] != 0).setPower(data[4]));
                    break;
                case 5:
                    // Clock reply: seconds to day are in data[3..6], month in data[7] as sent, and
                    // the year is little-endian in data[8..9], the same order sendClock writes.
                    int year = (data[8] & 255) | (data[9] & 255) << 8;
                    byte mont = data[7];
                    byte day = data[6];
                    byte hour = data[5];
                    byte minute = data[4];
                    byte second = data[3];
                    // 设备时间（12）
                    notifyClient(12, bm.setSecond(second).setMinute(minute).setHour(hour).setDay(day).setMonth(mont).setYear(year));
                    break;
                // Version bytes are printed from highest to lowest as data[5], data[4], data[3];
                // for example 1, 2, 7 gives "V1.02.07".
                case 6:
                    // 版本信息（13）
                    notifyClient(13, bm.setVersion(String.format("V%d.%02d.%02d", new Object[]{Byte.valueOf(data[5]), Byte.valueOf(data[4]), Byte.valueOf(data[3])})));
                    break;
                case 7:
                    // Current steps are a big-endian 32-bit value in data[3..6], with each byte
                    // masked to stay unsigned.
                    bm.setStep(data[6] & 255 | ((data[3] & 255) << 24) | ((data[4] & 255) << 16) | ((data[5] & 255) << 8));
                    // 当前步数（10）
                    notifyClient(10, bm);
                    break;
            }
            // The step-record path returns early while more records follow, so the chain only
            // moves on after the last record or a non-step frame.
            int seq = session.commandSeq;
            if (seq < 6) {
                int nextSeq = seq + 1;
                session.commandSeq = nextSeq;
                dispatchCommand(nextSeq, new DeviceMessage(mac));
            }
        }
    }

    // 各类回执帧解析时需要的最小字节数
    private static int minFrameLength(byte type) {
        switch (type) {
            case 1:
                return 8;
            case 2:
                return 4;
            case 3:
                return 17;
            case 4:
                return 5;
            case 5:
                return 10;
            case 6:
                return 6;
            case 7:
                return 7;
            default:
                return 3;
        }
    }

    /**
     * Like the other query builders, this writes 172, the type, then 224. Through BleFrameBuilder
     * the frame is AC 05 04 E0 followed by the checksum (172+4+224+5) mod 256 = 149.
     */
    public void sendPowerQuery(DeviceMessage bm) {//电量状态查询
        BleService.BleFrameBuilder va = new BleService.BleFrameBuilder();
        va.appendValue(172);
        va.appendValue(4);
        va.appendValue(224);
        writeCommand(bm.getMac(), va.build2());
    }

    /**
     * Maps query-chain steps 1 to 6 to light, torch, step records, power, clock and version; any
     * other index sends nothing.
     */
    public void dispatchCommand(int idx, DeviceMessage bm) {
        switch (idx) {
            case 1:
                sendLightQuery(bm);
                return;
            case 2:
                sendTorchQuery(bm);
                return;
            case 3:
                sendStepRecordQuery(bm);
                return;
            case 4:
                sendPowerQuery(bm);
                return;
            case 5:
                sendClockQuery(bm);
                return;
            case 6:
                sendVersionQuery(bm);
                return;
            default:
                return;
        }
    }

    public void sendLightQuery(DeviceMessage bm) {//灯光状态查询
        BleService.BleFrameBuilder sd = new BleService.BleFrameBuilder();
        sd.appendValue(172);
        sd.appendValue(1);
        sd.appendValue(224);
        writeCommand(bm.getMac(), sd.build2());
    }

    /**
     * Unlike the other queries it ends with two zero bytes; handleNotification sends it again
     * while the device reports more records.
     */
    public void sendStepRecordQuery(DeviceMessage bm) {//步数记录查询
        BleService.BleFrameBuilder ss = new BleService.BleFrameBuilder();
        ss.appendValue(172);
        ss.appendValue(3);
        ss.appendValue(0);
        ss.appendValue(0);
        writeCommand(bm.getMac(), ss.build2());
    }

    public void sendClockQuery(DeviceMessage bm) {//设备时间查询
        BleService.BleFrameBuilder sd = new BleService.BleFrameBuilder();
        sd.appendValue(172);
        sd.appendValue(5);
        sd.appendValue(224);
        writeCommand(bm.getMac(), sd.build2());
    }

    public void sendTorchQuery(DeviceMessage bm) {//手电筒状态查询
        BleService.BleFrameBuilder sd = new BleService.BleFrameBuilder();
        sd.appendValue(172);
        sd.appendValue(2);
        sd.appendValue(224);
        writeCommand(bm.getMac(), sd.build2());
    }

    public void sendVersionQuery(DeviceMessage bm) {//版本查询
        BleService.BleFrameBuilder sd = new BleService.BleFrameBuilder();
        sd.appendValue(172);
        sd.appendValue(6);
        sd.appendValue(224);
        writeCommand(bm.getMac(), sd.build2());
    }

    /**
     * Writes only when the session has a gatt and the write characteristic found during service
     * discovery; otherwise the frame is dropped silently. Write type 2 is the default acknowledged
     * write, whose failure status comes back in onCharacteristicWrite.
     */
    void writeCommand(String mac, byte[] value) {
        DeviceSession session = this.connections.get(mac);
        if (session != null && session.gatt != null && session.writeCharacteristic != null) {
            Logger.info("bleSendCmd data: " + toHexString(value));
            session.writing = true;
            session.writeCharacteristic.setWriteType(2);
            session.writeCharacteristic.setValue(value);
            session.gatt.writeCharacteristic(session.writeCharacteristic);
        }
    }

    /**
     * Sends mode, the three colour channels and frequency. Each channel is masked with 0xFE after
     * shifting (16646144 = 0xFE0000, 65024 = 0xFE00, 254 = 0xFE), so its lowest bit is always 0.
     */
    public void sendColorMode(DeviceMessage bm) {//颜色照明状态指令
        BleService.BleFrameBuilder cm = new BleService.BleFrameBuilder();
        cm.appendValue(172);
        cm.appendValue(1);
        cm.appendValue(bm.getMode());
        cm.appendValue((bm.getColor() & 16646144) >> 16);
        cm.appendValue((bm.getColor() & 65024) >> 8);
        cm.appendValue(bm.getColor() & 254);
        cm.appendValue(bm.getFreq());
        writeCommand(bm.getMac(), cm.build2());
    }

    public void sendFrequency(DeviceMessage bm) {//频率指令
        int freq = bm.getFreq();
        // appendValue keeps only the low byte, so frequencies of 128 and above would become
        // negative bytes; such values are not sent at all.
        if (freq >= 128) {
            return;
        }
        BleService.BleFrameBuilder fr = new BleService.BleFrameBuilder();
        fr.appendValue(172);
        fr.appendValue(3);
        fr.appendValue(freq);
        writeCommand(bm.getMac(), fr.build2());
    }

    /**
     * Sends the phone's local time. Calendar months count from 0, hence the +1, and the field
     * numbers are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND.
     */
    public void sendClock(DeviceMessage bm) {//发送时间指令
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = 1 + calendar.get(2);
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int seconds = calendar.get(13);
        BleService.BleFrameBuilder clock = new BleService.BleFrameBuilder();
        clock.appendValue(172);
        clock.appendValue(5);
        clock.appendValue(0);
        clock.appendValue(seconds);
        clock.appendValue(minute);
        clock.appendValue(hour);
        clock.appendValue(day);
        clock.appendValue(month);
        // The year is split little-endian, low byte first, matching how the type-5 reply is
        // decoded.
        clock.appendValue(year & 255);
        clock.appendValue((year & 65280) >> 8);
        writeCommand(bm.getMac(), clock.build2());
    }

    public void sendTorch(DeviceMessage bm) {//设置手电筒开关指令
        BleService.BleFrameBuilder sd = new BleService.BleFrameBuilder();
        sd.appendValue(172);
        sd.appendValue(2);
        sd.appendValue(bm.isTorch() ? 1 : 0);
        writeCommand(bm.getMac(), sd.build2());
    }

    /**
     * Formats each byte as two uppercase hex digits followed by a space; a negative byte prints as
     * its unsigned value, so {-84, 5} gives "AC 05 ".
     */
    String toHexString(byte[] bytes) {
        StringBuffer sbf = new StringBuffer(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            sbf.append(String.format("%02X", new Object[]{Byte.valueOf(bytes[i])}));
            sbf.append(" ");
        }
        return sbf.toString();
    }

    /**
     * Per-device connection state, created by connect and removed by disconnect or
     * resetConnections.
     */
    private class DeviceSession {
        /**
         * True from firmware state 202 until 205 or 206; while set, commands and connects are
         * refused and notifications ignored.
         */
        public boolean busy = false;
        public BluetoothDevice device;
        public BluetoothGattDescriptor descriptor;
        public BluetoothGatt gatt;
        public boolean writing;
        /**
         * Collects parsed values for one device, including the step records of one batch;
         * handleNotification passes it to clients.
         */
        public DeviceMessage pendingCommand;
        public BluetoothGattCharacteristic notifyCharacteristic;
        public BluetoothGattCharacteristic writeCharacteristic;
        /**
         * Query-chain position: set to 0 by enableNotify and raised to at most 6 by
         * handleNotification.
         */
        public int commandSeq = 0;

        DeviceSession(String mac) {
            this.pendingCommand = new DeviceMessage(mac);
            new LinkedList();
        }
    }


    /**
     * Carries a device MAC and a firmware file path as msg.obj through the what=9 firmware events.
     */
    private class FirmwareTask {
        public String filePath;
        public String mac;

        FirmwareTask(String mac, String path) {
            this.mac = mac;
            this.filePath = path;
        }
    }


    /**
     * Builds an outgoing frame: the first appended byte goes to index 0, index 1 holds the total
     * length, the remaining bytes follow, and the last byte is the 8-bit sum of all bytes
     * including the length byte. The 50-byte buffer limits the frame size.
     */
    class BleFrameBuilder {

        private byte[] buf = new byte[50];
        private byte len = 0;
        private byte checksum = 0;

        public BleFrameBuilder() {
        }

        // 第一个字节写在下标 0，其后的字节从下标 2 开始（下标 1 留给帧长度）
        public BleFrameBuilder appendByte(byte b) {
            byte[] buffer = this.buf;
            byte count = this.len;
            byte index = (byte) (count + 1);
            // With count 0 the byte goes to index 0; count 1 goes to 2 and count 2 to 3, so index
            // 1 stays free for the length.
            if (count == 0) {
                index = 0;
            }
            buffer[index] = b;
            // The running sum wraps as a byte, which is the same as a sum mod 256.
            this.checksum = (byte) (this.checksum + b);
            this.len = (byte) (this.len + 1);
            return this;
        }

        public BleFrameBuilder appendValue(int i) {
            appendByte((byte) i);
            return this;
        }

        // 写入帧长度与末尾校验和，返回完整帧
        public byte[] build2() {
            // Total length is the appended bytes plus the length and checksum bytes; three
            // appended bytes give 5.
            byte frameLen = (byte) (this.len + 2);
            this.len = frameLen;
            this.buf[1] = frameLen;
            byte sum = (byte) (this.checksum + frameLen);
            this.checksum = sum;
            byte[] buffer = this.buf;
            // The checksum goes into the last slot, and exactly frameLen bytes are copied into the
            // returned array.
            buffer[frameLen - 1] = sum;
            byte[] result = new byte[frameLen];
            System.arraycopy(buffer, 0, result, 0, frameLen);
            return result;
        }
    }

}
