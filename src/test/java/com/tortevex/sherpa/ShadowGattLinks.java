/*
 * Robolectric shadow of BluetoothManager that adds nearby test devices to the framework's answer
 * for connected GATT devices. A device is added when it holds a BluetoothGatt that is connected
 * and not closed. It reads AppDriver.NEARBY and each device's shadow list of gatts on every call,
 * so the answer follows the links' state at that moment.
 */
package com.tortevex.sherpa;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The system's view of GATT links, as a phone keeps it: a nearby device is connected while one of its connections is up and not closed. */
@Implements(BluetoothManager.class)
public class ShadowGattLinks extends ShadowBluetoothManager {

    @Implementation
    @Override
    protected List<BluetoothDevice> getDevicesMatchingConnectionStates(int profile, int[] states) {
        List<BluetoothDevice> out = new ArrayList<>(super.getDevicesMatchingConnectionStates(profile, states));
        // Other profiles, or queries without STATE_CONNECTED, get the base result unchanged; for
        // example, states {STATE_DISCONNECTED} adds nothing.
        if (profile != BluetoothProfile.GATT || states == null || Arrays.stream(states).noneMatch(s -> s == BluetoothProfile.STATE_CONNECTED)) return out;
        for (BluetoothDevice device : AppDriver.NEARBY) {
            for (BluetoothGatt gatt : shadowOf(device).getBluetoothGatts()) {
                ShadowBluetoothGatt link = Shadow.extract(gatt);
                // The contains check keeps a device with several live gatts from being listed more
                // than once.
                if (link.isConnected() && !link.isClosed() && !out.contains(device)) out.add(device);
            }
        }
        return out;
    }
}
