/*
 * The upload is a chain of GATT callbacks. begin reads the whole file into memory and connects,
 * and service discovery finds the write characteristic. Each acknowledged write then sends the
 * next chunk until the offset reaches the end of the file. Any failure closes the connection and,
 * while attempts remain, reconnects and starts again from byte zero; otherwise the result is
 * reported once. begin and the callbacks share the fields, which describe a single upload.
 */
package com.tortevex.sherpa.fota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.tortevex.sherpa.playback.PlaybackControl;
import com.tortevex.sherpa.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Uploads a downloaded firmware file to a leash over its own GATT connection, in 20-byte writes to
 * the UART characteristic 0xFFE9 of service 0xFFE0 that BleService writes commands to. Progress,
 * success and failure go to the callback: setSpeed(percent), start() and setMode(status).
 */
public class FotaUpdater {
    private static final UUID UART_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID UART_WRITE = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    /**
     * At most 20 bytes per write, which fits the default BLE payload: a 23-byte ATT MTU minus 3
     * bytes of header.
     */
    private static final int CHUNK_SIZE = 20;

    private Context context;
    private PlaybackControl callback;
    /**
     * Restarts allowed after a failure; with the default 0, the first failure is reported at once.
     */
    private int retries = 0;
    /**
     * Restarts made so far in the current upload; begin sets it back to 0.
     */
    private int attempt = 0;

    private String mac;
    private byte[] firmware;
    /**
     * Bytes the device has acknowledged so far, which is also where the next chunk starts.
     */
    private int offset;
    /**
     * Last percent passed to setSpeed; it starts at -1 so the first acknowledged write always
     * reports.
     */
    private int lastPercent = -1;
    /**
     * Set by finish so the result is reported once, and so a disconnect after the end is not taken
     * as a new failure.
     */
    private boolean finished;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    public FotaUpdater(Context context, PlaybackControl callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * How many times a failed upload is started again from the first byte.
     */
    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void begin(String mac, String filePath) {
        this.mac = mac;
        finished = false;
        try {
            firmware = readFile(new File(filePath));
        } catch (IOException e) {
            e.printStackTrace();
            firmware = new byte[0];
        }
        // An empty or unreadable file fails at once with status -1, without connecting.
        if (firmware.length == 0) {
            finish(false, -1);
            return;
        }
        // Each begin gets the full number of retries.
        attempt = 0;
        connect();
    }

    private void connect() {
        // Every connection, the first and each retry, sends the file from the first byte and
        // reports progress again from the start.
        offset = 0;
        lastPercent = -1;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            finish(false, -1);
            return;
        }
        // autoConnect false asks for a direct connection. Results arrive in gattCallback, and the
        // returned handle is kept so those callbacks can be matched to it.
        gatt = adapter.getRemoteDevice(mac).connectGatt(context, false, gattCallback);
    }

    private void writeNext() {
        // The last chunk is shorter: a 1005-byte file goes as 50 chunks of 20 bytes and then one
        // of 5.
        int length = Math.min(CHUNK_SIZE, firmware.length - offset);
        byte[] chunk = new byte[length];
        System.arraycopy(firmware, offset, chunk, 0, length);
        // The default write type waits for the device's response, so onCharacteristicWrite fires
        // after each chunk and only one write is outstanding at a time.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(chunk);
        // A write that could not be started counts as a failure, the same as a bad status.
        if (!gatt.writeCharacteristic(characteristic)) {
            fail(BluetoothGatt.GATT_FAILURE);
        }
    }

    private void fail(int status) {
        Logger.error("firmware upload failed, status " + status);
        closeGatt();
        // With retries set to 2, an upload is tried up to three times in all before the failure is
        // reported.
        if (attempt < retries) {
            attempt++;
            connect();
        } else {
            finish(false, status);
        }
    }

    private void finish(boolean success, int status) {
        if (finished) {
            return;
        }
        finished = true;
        closeGatt();
        if (success) {
            callback.start();
        } else {
            callback.setMode(status);
        }
    }

    private void closeGatt() {
        if (gatt != null) {
            // The connection is disconnected and closed, and gatt is nulled so the callbacks
            // ignore anything that still arrives for it.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Callbacks from a connection that closeGatt dropped, or that a retry replaced, are
            // ignored.
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Services must be discovered before the characteristic can be looked up.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !finished) {
                fail(status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (g != gatt) {
                return;
            }
            BluetoothGattService service = g.getService(UART_SERVICE);
            characteristic = service == null ? null : service.getCharacteristic(UART_WRITE);
            // When only the characteristic is missing, fail receives the discovery status,
            // GATT_SUCCESS.
            if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null) {
                fail(status);
                return;
            }
            writeNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (g != gatt) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(status);
                return;
            }
            // Advances by the length of the chunk just written, so the short last chunk is counted
            // exactly.
            offset += c.getValue().length;
            // Long arithmetic keeps 100 * offset from overflowing int on large files; 200 of 1000
            // bytes gives 20.
            int percent = (int) (100L * offset / firmware.length);
            // setSpeed is called only when the whole percent changes, so at most 101 times per
            // connection.
            if (percent != lastPercent) {
                lastPercent = percent;
                callback.setSpeed(percent);
            }
            if (offset >= firmware.length) {
                finish(true, status);
            } else {
                writeNext();
            }
        }
    };

    private static byte[] readFile(File file) throws IOException {
        // Sizes the buffer from the file's length, then reads until the buffer is full or the
        // stream ends.
        byte[] data = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return data;
    }
}
