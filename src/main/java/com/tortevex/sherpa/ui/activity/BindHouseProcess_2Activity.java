/*
 * Provisions a device onto Wi-Fi and binds it to a pet. On creation it requests an active key for
 * the pet over HTTP, and only a successful reply starts BindTask, whose first successful result
 * supplies hostAddress. ConnectThread then sends a JSON request to that host and posts the reply
 * or a timeout to handler, which updates the status on the main thread. bindTask and connectThread
 * are set while their worker runs and are cleared when it ends or is cancelled, and onClick reads
 * them to choose between restarting and cancelling. onBind finishes the flow when an event for the
 * same pet arrives.
 */
package com.tortevex.sherpa.ui.activity;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.biz.bean.GetBleoCodeBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches an active key, sends the Wi-Fi credentials through BindTask, then opens a socket on port
 * 8888 (or the sherpa.devicePort setting) of the host BindTask returns and sends a "bind" or "wifi" request.
 */
public class BindHouseProcess_2Activity extends BaseActivity implements EventListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView titleTxt;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.btn_start)
    Button btnStart;

    private String ssid;
    private String password;
    private String bssid;
    /**
     * Sent as one ASCII digit byte (count + 0x30), so 1 becomes 0x31 and is parsed back to 1 in
     * doInBackground; this encoding only covers 0 through 9.
     */
    private int count = 1;
    /**
     * Encoded as byte 0x01 or 0x00; doInBackground turns only 0x01 back into true.
     */
    private boolean broadcast = false;

    private String petId;
    private String activeKey;

    /**
     * Picks the "wifi" or "bind" command in startConnectThread and decides whether a "00" reply
     * closes the screen or waits for registration.
     */
    private boolean configWifi = false;

    private Gson gson;
    private BindTask bindTask;
    private ConnectThread connectThread;
    /**
     * Written by BindTask.onPostExecute just before it calls startConnectThread, which reads it.
     */
    private String hostAddress;

    /**
     * Created with the activity, so messages are handled on the main thread; what 0 carries the
     * reply text and what 1 means the ten-second limit passed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Logger.debug("response received:" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        Object code = obj.get("code");
                        // Matches only when code is the string "00"; a reply without code throws
                        // JSONException, which skips the status change but still reaches
                        // enableStartButton below.
                        if ("00".equals(code)) {
                            Logger.debug("response success!");
                            if (configWifi) {
                                toast(R.string.bind_house_config_wifi_success);
                                close();
                            } else {
                                tvStatus.setText(R.string.bind_house_wait_device_register);
                            }
                        } else {
                            Logger.error("response failed!");
                            tvStatus.setText(R.string.bind_house_response_failed);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    enableStartButton();
                    break;
                case 1:
                    Logger.error("connect failed!");
                    tvStatus.setText(R.string.bind_house_connect_failed);
                    enableStartButton();
                    break;
            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_bind_house_process_2;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run before any bound view is touched; the lines below rely on titleTxt, toolbar and
        // btnStart being set.
        ButterKnife.bind(this);
        registerClose();
        titleTxt.setText(R.string.bind_house_wait_device_connect);
        initToolBar(toolbar, "");

        Intent intent = getIntent();
        ssid = getExtra("ssid");
        password = getExtra("password");
        bssid = getExtra("bssid");
        petId = getExtra("petId");
        configWifi = intent.getBooleanExtra("config_wifi", false);

        gson = new GsonBuilder().create();

        btnStart.setOnClickListener(this);

        // The first bind starts from this request's success callback, not from a click.
        requestActiveKey();

    }
    /**
     * Nulling both fields makes onClick treat the screen as idle, so the next click requests a new
     * key.
     */
    private void cancelAll() {
        if (bindTask != null) {
            tvStatus.setText(R.string.bind_house_bind_cancel);
            // The button stays disabled until BindTask's onCancelled sees bindTask is null and
            // re-enables it.
            disableStartButton();
            bindTask.cancelTask();
            bindTask = null;
        }
        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }
    }

    private void startConnectThread() {
        tvStatus.setText(R.string.bind_house_connecting_device);
        btnStart.setText(R.string.cancel);

        // Gson writes the BindRequest fields as keys, giving for example
        // {"cmd":"bind","dev_type":...,"activeKey":...}.
        String json = gson.toJson(new BindRequest(configWifi ? "wifi" : "bind", getExtra("dev_type"), activeKey));

        // The old thread clears connectThread only while it is still the current thread, so this
        // replacement is kept.
        if (connectThread != null) {
            connectThread.interrupt();
        }
        // Integer.getInteger reads a system property and falls back to 8888 when it is unset or
        // not a number.
        connectThread = new ConnectThread(this, hostAddress, Integer.getInteger("sherpa.devicePort", 8888), json);
        connectThread.start();
    }

    private void disableStartButton() {
        btnStart.setText(R.string.bind_house_wait);
        btnStart.setEnabled(false);
    }

    private void enableStartButton() {
        btnStart.setText(R.string.bind_house_start);
        btnStart.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        cancelAll();
        finish();
    }

    private void requestActiveKey() {
        RetrofitFactory.getInstence().API()
                .getActivePidCode(petId)
                .compose(setThread())
                .subscribe(new BaseObserver1<GetBleoCodeBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<GetBleoCodeBean.ResultBean> t) throws Exception {
                        // The key is stored before startBind so onClick can later tell a keyed
                        // session from an unkeyed one.
                        activeKey = t.getResult().getActiveKey();
                        startBind();
                    }
                });
    }

    private void startBind() {
        Logger.debug("ssid:" + ssid + ", bssid:" + bssid + ", count:" + count + ", broadcast:" + broadcast);
        // Stops any previous task or thread first so two provisioning runs never share bindTask or
        // hostAddress.
        cancelAll();
        tvStatus.setText(R.string.bind_house_sending_packets);
        btnStart.setText(R.string.cancel);

        bindTask = new BindTask(this);
        // doInBackground reads these arrays by position, so the order ssid, bssid, password,
        // count, broadcast must stay as is.
        bindTask.execute(com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(ssid), com.espressif.iot.esptouch.util.TouchNetUtil.parseBssid2bytes(bssid), com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(password), new byte[]{(byte) (count + 0x30)}, new byte[]{(byte) (broadcast ? 0x01 : 0x00)});
    }

    @Override
    public void onClick(View v) {
        // Without a key, or with neither the task nor the thread running, the click restarts from
        // the key request; otherwise it cancels.
        if (activeKey == null || (bindTask == null && connectThread == null)) {
            requestActiveKey();
        } else {
            cancelAll();
        }
    }

    @Override
    public void onBind(String petId, String termId) {
        // Events for other pets are ignored, so the screen stays open until its own pet reports.
        if (this.petId.equals(petId)) {
            close();
            Intent intent1 = new Intent(context, BindHouseSuccessActivity.class);
            intent1.putExtra("petId", petId);
            intent1.putExtra("termId", termId);
            startActivity(intent1);
        }
    }

    private static class BindTask extends AsyncTask<byte[], Void, List<IEsptouchResult>> {
        /**
         * Guards worker between cancelTask on the main thread and its creation in doInBackground,
         * so a cancel either precedes the worker or interrupts it.
         */
        private final Object lock = new Object();

        private WeakReference<BindHouseProcess_2Activity> activityRef;
        private IEsptouchTask worker;

        BindTask(BindHouseProcess_2Activity context) {
            activityRef = new WeakReference<>(context);
        }

        void cancelTask() {
            synchronized (lock) {
                // With cancel(true) AsyncTask calls onCancelled instead of onPostExecute, which is
                // where the button is re-enabled.
                cancel(true);
                if (worker != null) {
                    worker.interrupt();
                    worker = null;
                }
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            BindHouseProcess_2Activity container = activityRef.get();

            // Stays -1 when the count array is empty and is then passed as is to
            // executeForResults.
            int actualCount = -1;
            synchronized (lock) {
                final byte[] ssid = params[0];
                final byte[] bssid = params[1];
                final byte[] password = params[2];
                final byte[] count = params[3];
                final byte[] broadcast = params[4];

                if (count.length != 0) {
                    String countStr = new String(count);
                    actualCount = NumberParser.parseInt(countStr);
                }

                // The application context is handed to EsptouchTask so the worker holds no
                // reference to the activity itself.
                Context context = container.getApplicationContext();

                worker = new EsptouchTask(ssid, bssid, password, context);
                worker.setPackageBroadcast(broadcast[0] == (byte) 0x01);
            }

            // Runs outside the lock so cancelTask can take it and interrupt the worker while this
            // call blocks.
            return worker.executeForResults(actualCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> clients) {
            BindHouseProcess_2Activity container = activityRef.get();
            if (container != null) {
                if (clients == null) {
                    container.tvStatus.setText(R.string.bind_house_bind_exception);
                    return;
                }

                // Only the first result decides; its host address is the device that ConnectThread
                // contacts next.
                IEsptouchResult first = clients.get(0);
                if (!first.isCancelled()) {
                    if (first.isSuc()) {
                        if (clients.size() > 0) {
                            container.hostAddress = clients.get(0).getInetAddress().getHostAddress();
                            container.startConnectThread();
                        }
                    } else {
                        container.tvStatus.setText(R.string.bind_house_bind_failed);
                    }
                }

                // Clearing bindTask here leaves connectThread as the only running worker that
                // onClick checks.
                container.bindTask = null;
                container.enableStartButton();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            // Once cancel(true) succeeds, AsyncTask calls this instead of onPostExecute, so it
            // resets the same state, unless startBind has already started the next task.
            BindHouseProcess_2Activity container = activityRef.get();
            if (container != null && (container.bindTask == null || container.bindTask == this)) {
                container.bindTask = null;
                container.enableStartButton();
            }
        }
    }

    /**
     * Waits 3 s, then retries until one exchange completes, ten seconds have passed since start,
     * or the thread is interrupted.
     * Each attempt writes the payload and reads until the device closes.
     */
    public static class ConnectThread extends Thread {
        /**
         * A weak reference lets the activity be collected while the thread still runs; results are
         * then dropped.
         */
        private WeakReference<BindHouseProcess_2Activity> activityRef;
        private String host;
        private int port;
        private String payload;

        public ConnectThread(BindHouseProcess_2Activity context, String host, int port, String payload) {
            this.activityRef = new WeakReference<>(context);
            this.host = host;
            this.port = port;
            this.payload = payload;
        }

        /**
         * Posts through handler because views may only be changed on the main thread.
         */
        private void sendResult(int code, Object obj) {
            BindHouseProcess_2Activity container = activityRef.get();
            if (container != null) {
                Message msg = new Message();
                msg.what = code;
                msg.obj = obj;
                container.handler.sendMessage(msg);
            }
        }

        private void sleepSeconds(int seconds) {
            try {
                Thread.sleep(seconds * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Kept, so that run stops: cancelAll interrupts a thread it no longer wants.
                interrupt();
            }
        }

        @Override
        public void run() {
            // The ten-second limit counts from here, so the three-second delay uses part of it.
            long now = System.currentTimeMillis();

            // delay
            sleepSeconds(3);

            int count = 1;
            Socket socket = null;
            BufferedReader reader = null;
            while (!isInterrupted()) {
                try {
                    Logger.debug("try connect for " + (count++) + " times");
                    socket = new Socket(host, port);
                    // Each blocking read waits at most 10 s; a timeout surfaces as an IOException
                    // and leads to the next attempt.
                    socket.setSoTimeout(10000);
                    OutputStream os = socket.getOutputStream();
                    os.write(payload.getBytes());
                    os.flush();
                    // Half-closing signals the end of the request so the device can answer while
                    // the read side stays open.
                    socket.shutdownOutput();

                    InputStream is = socket.getInputStream();
                    InputStreamReader isr = new InputStreamReader(is);
                    reader = new BufferedReader(isr);

                    StringBuffer buf = new StringBuffer();
                    String line;
                    // Lines are joined without separators, so a multi-line reply arrives as one
                    // string for JSON parsing.
                    while ((line = reader.readLine()) != null) {
                        buf.append(line);
                    }
                    sendResult(0, buf.toString());
                    // Leaving on success skips the timeout check, so the handler gets exactly one
                    // message per finished run.
                    break;
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every attempt, successful or not, so no socket stays open into
                    // the next retry.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Checked only after a failed attempt: with the 3 s delay and about 1 s between
                // tries, a device that never answers gets code 1 on the first failure after 10 s.
                if (System.currentTimeMillis() > now + 10000) {
                    sendResult(1, null);
                    break;
                }

                // delay a second
                sleepSeconds(1);
            }
            // Cleared once the attempts end, so cancelAll can stop a thread that is still retrying.
            BindHouseProcess_2Activity container = activityRef.get();
            if (container != null && container.connectThread == this) {
                container.connectThread = null;
            }
        }
    }

    /**
     * Field names become the JSON keys sent to the device, so renaming one changes the request
     * format.
     */
    private class BindRequest {
        String cmd, dev_type, activeKey;

        public BindRequest(String command, String model, String activeKey) {
            this.cmd = command;
            this.dev_type = model;
            this.activeKey = activeKey;
        }
    }
}
