// Stand-in for the radio side of the collar and the kennel: one characteristic that carries messages in numbered chunks of up to 18 bytes both ways.
package com.tortevex.sherpa.standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A chunk is two header bytes and its data: byte 0 has bit 6 set while more chunks follow and the top bits of the 9-bit
 * chunk number (from 1) in bits 0-5, byte 1 the number's low 3 bits in bits 5-7 and the data length in bits 0-4. The
 * device's chunks also have bit 7 of byte 0 set.
 */
abstract class ChunkedPeripheral extends Peripheral {

    private final String service, characteristic;
    private BluetoothGattCharacteristic link;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();

    ChunkedPeripheral(String name, String address, String service, String characteristic) {
        super(name, address);
        this.service = service;
        this.characteristic = characteristic;
    }

    /** A whole message from the phone. */
    protected abstract void received(byte[] message);

    @Override
    public List<BluetoothGattService> services() {
        BluetoothGattService s = service(service, characteristic);
        link = s.getCharacteristic(UUID.fromString(characteristic));
        return Collections.singletonList(s);
    }

    @Override
    protected void written(BluetoothGattCharacteristic c, byte[] chunk) {
        if (chunk.length < 2) return;
        int number = (chunk[0] & 0x3f) << 3 | (chunk[1] & 0xff) >> 5, length = chunk[1] & 0x1f;
        if (number == 1) incoming.reset();
        incoming.write(chunk, 2, Math.min(length, chunk.length - 2));
        if ((chunk[0] & 0x40) == 0) received(incoming.toByteArray());
    }

    /** Sends a message to the phone in chunks. */
    protected void send(byte[] message) {
        for (int start = 0, number = 1; start < message.length; start += 18, number++) {
            int length = Math.min(18, message.length - start);
            byte[] chunk = new byte[2 + length];
            chunk[0] = (byte) (0x80 | (start + length < message.length ? 0x40 : 0) | number >> 3);
            chunk[1] = (byte) (number << 5 | length);
            System.arraycopy(message, start, chunk, 2, length);
            notify(link, chunk);
        }
    }
}
