// Stand-in for the leash ("SaturnPro"): a BLE UART device that answers the phone's 0xAC command frames with 0xBC frames, counts the steps walked with it and takes firmware images.
package com.tortevex.sherpa.standin;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.US_ASCII;

/**
 * Service 0xFFE0: the phone writes to 0xFFE9 and is notified on 0xFFE4 (descriptor 0x2902). A frame is 0xAC (from the
 * phone) or 0xBC (from the leash), its length, a command, its data and a checksum, the low byte of the sum of the bytes
 * before it. Commands: 1 light (mode, red, green, blue, frequency; 0xE0 asks), 2 torch (0/1; 0xE0 asks), 3 frequency or,
 * with two zero bytes, the step records, 4 battery (0xE0), 5 clock (0 then the time; 0xE0 asks), 6 version (0xE0). Unasked, it
 * sends its step count (command 7) when the phone subscribes and after each walk.
 * Anything else written is firmware: Intel HEX text, installed at its end record, its version at address 0.
 */
public class Leash extends Peripheral {

    private static final UUID UART = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
            WRITE = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"), NOTIFY = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb"),
            CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Light mode (0 off, 1 steady, 2 breathing, 3 flashing), its colour (RGB) and frequency. */
    public volatile int mode, color = 0xFFFFFF, freq = 2;
    public volatile boolean torch, charging;
    public volatile int power = 80;
    /** Firmware version: major, minor, patch. */
    public final int[] version = {1, 0, 0};
    private LocalDateTime clock = LocalDateTime.now();
    private BluetoothGattCharacteristic out;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    /** The steps counted so far, and the walks kept until the phone reads them: start, seconds, steps. */
    private int count;
    private final List<Object[]> walks = new ArrayList<>();

    public Leash(String address) {
        super("SaturnPro-" + address.replace(":", "").substring(8), address);
    }

    @Override
    public List<BluetoothGattService> services() {
        BluetoothGattService s = new BluetoothGattService(UART, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        out = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        out.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        s.addCharacteristic(out);
        return Collections.singletonList(s);
    }

    @Override
    protected void written(BluetoothGattCharacteristic c, byte[] v) {
        if (!c.getUuid().equals(WRITE)) return;
        if (v.length >= 4 && (v[0] & 0xff) == 0xAC && v[1] == v.length && sum(v, v.length - 1) == v[v.length - 1]) {
            command(v);
            return;
        }
        image.write(v, 0, v.length);
        String hex = new String(image.toByteArray(), US_ASCII);
        if (hex.trim().endsWith(":00000001FF")) {
            install(hex);
            image.reset();
        }
    }

    private void command(byte[] v) {
        int arg = v[3] & 0xff;
        switch (v[2]) {
            case 1:
                if (v.length >= 9) {
                    mode = arg;
                    color = (v[4] & 0xff) << 16 | (v[5] & 0xff) << 8 | v[6] & 0xff;
                    freq = v[7] & 0xff;
                }
                light();
                break;
            case 2:
                if (arg != 0xE0) torch = arg != 0;
                reply(2, torch ? 1 : 0);
                break;
            case 3:
                if (v.length == 5) {
                    freq = arg;
                    light();
                } else if (walks.isEmpty()) {
                    // No walk kept: the record's first bytes read 0xFF.
                    reply(3, 0xFF, 0xFF, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                } else {
                    // The oldest walk, read once: its start as the clock frame gives a time, its seconds, its steps, and whether more remain.
                    Object[] walk = walks.remove(0);
                    LocalDateTime t = (LocalDateTime) walk[0];
                    int seconds = (Integer) walk[1], steps = (Integer) walk[2];
                    reply(3, t.getSecond(), t.getMinute(), t.getHour(), t.getDayOfMonth(), t.getMonthValue(), t.getYear() & 0xff, t.getYear() >> 8,
                            seconds >> 24, seconds >> 16, seconds >> 8, seconds, steps >> 8, steps, walks.isEmpty() ? 0 : 1);
                }
                break;
            case 4:
                reply(4, charging ? 1 : 0, power);
                break;
            case 5:
                if (arg != 0xE0 && v.length >= 12) {
                    clock = LocalDateTime.of((v[9] & 0xff) | (v[10] & 0xff) << 8, v[8], v[7], v[6], v[5], v[4]);
                }
                reply(5, clock.getSecond(), clock.getMinute(), clock.getHour(), clock.getDayOfMonth(), clock.getMonthValue(),
                        clock.getYear() & 0xff, clock.getYear() >> 8);
                break;
            case 6:
                reply(6, version[2], version[1], version[0]);
                break;
            default:
        }
    }

    /** The pet walked this many steps with the leash over the last seconds: it keeps the walk and sends its new count. */
    public void walk(int steps, int seconds) {
        walks.add(new Object[]{LocalDateTime.now().minusSeconds(seconds), seconds, steps});
        count += steps;
        subscribed();
    }

    @Override
    protected void subscribed() {
        reply(7, count >> 24, count >> 16, count >> 8, count);
    }

    private void light() {
        reply(1, mode, color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff, freq);
    }

    private void reply(int command, int... data) {
        byte[] f = new byte[data.length + 4];
        f[0] = (byte) 0xBC;
        f[1] = (byte) f.length;
        f[2] = (byte) command;
        for (int i = 0; i < data.length; i++) f[3 + i] = (byte) data[i];
        f[f.length - 1] = sum(f, f.length - 1);
        notify(out, f);
    }

    private static byte sum(byte[] f, int n) {
        int s = 0;
        for (int i = 0; i < n; i++) s += f[i];
        return (byte) s;
    }

    /** Takes the version from the data record at address 0 (patch, minor, major). */
    private void install(String hex) {
        for (String line : hex.split("\\s+")) {
            if (line.startsWith(":03000000")) {
                for (int i = 0; i < 3; i++) version[2 - i] = Integer.parseInt(line.substring(9 + 2 * i, 11 + 2 * i), 16);
            }
        }
    }
}
