// Stand-in for the kennel or toilet ("Orion"): lists and joins Wi-Fi and registers with the server, told over BLE (JSON in chunks) or, after ESP-Touch, over a TCP socket on this machine.
package com.tortevex.sherpa.standin;

import com.espressif.iot.esptouch.EsptouchTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Over BLE ("Orion", service F000AA20, characteristic F000AA21): {cmd:getAps} is answered {cmd:aps, aps:[{ssid, rssi}]};
 * {cmd:bind, ssid, password, code, host} and {cmd:ap, ssid, password} are answered {cmd:ap, ap:connected|failed}, and bind
 * then registers with the server with the activation code. Over TCP (listen()): one JSON request {cmd:bind|wifi, dev_type,
 * activeKey} per connection, answered {code:"00"} (or "01" when the server refused the key).
 */
public class Kennel extends ChunkedPeripheral {

    /** The Wi-Fi network in the kennel's reach and its password. */
    private final String ssid, password;
    /** The network it joined, the server address it was given and its termId once registered. */
    public volatile String joined, host, termId;

    public Kennel(String address, String ssid, String password) {
        super("Orion", address, "F000AA20-0451-4000-B000-000000000000", "F000AA21-0451-4000-B000-000000000000");
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    protected void received(byte[] message) {
        try {
            JSONObject q = new JSONObject(new String(message, UTF_8));
            String cmd = q.getString("cmd");
            if (cmd.equals("getAps")) {
                JSONArray aps = new JSONArray().put(new JSONObject().put("ssid", ssid).put("rssi", "-45"));
                send(new JSONObject().put("cmd", "aps").put("aps", aps).toString().getBytes(UTF_8));
            } else if (cmd.equals("bind") || cmd.equals("ap")) {
                boolean ok = join(q.optString("ssid"), q.optString("password"));
                send(new JSONObject().put("cmd", "ap").put("ap", ok ? "connected" : "failed").toString().getBytes(UTF_8));
                if (ok && cmd.equals("bind")) {
                    host = q.optString("host");
                    register(q.optString("code"), () -> {
                    });
                }
            }
        } catch (JSONException e) {
            // Not a whole request: the phone sends it again.
        }
    }

    /** Joins the network if it is the one in reach and the password is right; on a network it has, it tells the server. */
    private boolean join(String ssid, String password) {
        if (!this.ssid.equals(ssid) || !this.password.equals(password)) return false;
        joined = ssid;
        if (termId != null) DeviceApi.joined(termId, ssid);
        return true;
    }

    /** Registers with the server with the activation key; accepted runs once the server took it. */
    private boolean register(String key, Runnable accepted) {
        String bound = DeviceApi.activate(key, "Orion", address, null, accepted);
        if (bound != null) {
            termId = bound;
            DeviceApi.joined(termId, joined);
        }
        return bound != null;
    }

    /**
     * Waits for ESP-Touch on a free port of this machine: the ESP-Touch stand-in hands the phone's Wi-Fi to this kennel, which
     * joins it when it is the network in reach; the system property sherpa.devicePort names the port the phone then connects to.
     */
    public void listen() throws IOException {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        System.setProperty("sherpa.devicePort", String.valueOf(server.getLocalPort()));
        EsptouchTask.setDevice(InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    JSONObject q = new JSONObject(new String(s.getInputStream().readAllBytes(), UTF_8));
                    // Off the phone's network, the kennel is not there to answer.
                    if (!join(EsptouchTask.lastSsid(), EsptouchTask.lastPassword())) continue;
                    OutputStream out = s.getOutputStream();
                    boolean ok = !q.getString("cmd").equals("bind") || register(q.optString("activeKey"), () -> answer(out, "00"));
                    if (!ok) answer(out, "01");
                    if (q.getString("cmd").equals("wifi")) answer(out, "00");
                } catch (IOException | JSONException e) {
                    // The phone gave up on this connection.
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void answer(OutputStream out, String code) {
        try {
            out.write((new JSONObject().put("code", code) + "\n").getBytes(UTF_8));
            out.flush();
        } catch (IOException | JSONException e) {
            // The phone gave up on this connection.
        }
    }
}
