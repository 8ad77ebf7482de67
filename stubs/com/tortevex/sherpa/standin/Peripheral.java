// Stand-in for a Bluetooth LE device's radio side: its advertised name and address, its GATT services, the phone's writes reaching it and its notifications.
package com.tortevex.sherpa.standin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * A device the phone's Bluetooth reaches: the radio (Robolectric's Bluetooth under test) hands it each connection the phone
 * opens. Events go to the phone's callback later on the main thread, as the system delivers them, and none after the phone
 * has closed that connection.
 */
public abstract class Peripheral {

    public final String name, address;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BooleanSupplier closed = () -> true;

    protected Peripheral(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** The device's services, made afresh for each connection. */
    public abstract List<BluetoothGattService> services();

    /** Bytes the phone wrote to one of the device's characteristics. */
    protected abstract void written(BluetoothGattCharacteristic c, byte[] value);

    /** The phone opened a connection (gatt, whose callback is phone; closed tells when the phone closed it): returns the callback the radio calls. */
    public BluetoothGattCallback connected(BluetoothGatt gatt, BluetoothGattCallback phone, BooleanSupplier closed) {
        this.gatt = gatt;
        this.phone = phone;
        this.closed = closed;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                later(closed, () -> phone.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                later(closed, () -> phone.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                later(closed, () -> {
                    phone.onDescriptorWrite(g, d, status);
                    subscribed();
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                later(closed, () -> {
                    c.setValue(value);
                    phone.onCharacteristicWrite(g, c, status);
                    written(c, value);
                });
            }
        };
    }

    /** The phone subscribed to the device's notifications (it wrote a descriptor). */
    protected void subscribed() {
    }

    /** Notifies the phone of the characteristic's new value, on the latest connection. */
    protected void notify(BluetoothGattCharacteristic c, byte[] value) {
        BluetoothGatt g = gatt;
        BluetoothGattCallback p = phone;
        later(closed, () -> {
            c.setValue(value);
            p.onCharacteristicChanged(g, c);
        });
    }

    private void later(BooleanSupplier closed, Runnable event) {
        main.post(() -> {
            if (!closed.getAsBoolean()) event.run();
        });
    }

    /** A primary service with one characteristic the phone writes to and is notified from. */
    static BluetoothGattService service(String service, String characteristic) {
        BluetoothGattService s = new BluetoothGattService(UUID.fromString(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(characteristic),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE));
        return s;
    }
}
