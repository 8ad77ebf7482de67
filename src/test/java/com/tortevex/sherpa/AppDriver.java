package com.tortevex.sherpa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.biz.bean.LoginBean;
import com.tortevex.sherpa.biz.bean.TopicIdBean;
import com.tortevex.sherpa.config.http.APIFunction;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.Md5Util;
import com.tortevex.sherpa.service.BleService;
import com.tortevex.sherpa.standin.Peripheral;
import com.tortevex.sherpa.standin.StandInServer;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import cn.jpush.android.api.JPushInterface;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

/**
 * Drives the app under Robolectric the way a user does: the launcher, typing, taps, time passing,
 * and each screen the app starts, against the REST stand-in on this machine.
 */
public class AppDriver {

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private ActivityController<? extends Activity> resumed;
    /** Screens started for a result: the screen that asked and its request code. */
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> askers = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, Integer> requestCodes = new HashMap<>();
    /** Any screen opened so far: its shadow reads the starts the app made, with their request codes. */
    private Activity any;

    /** The stand-in devices switched on near the phone in this run. */
    static final List<BluetoothDevice> NEARBY = new ArrayList<>();

    public AppDriver() {
        NEARBY.clear();
        // A new run of the app: the shared loading dialog of an earlier test's screens is gone with them.
        ProgressDialog.loadingDialog = null;
        try {
            StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        host(BleService.class);
        // The phone's media player plays what a URL serves: a WAV file, for as long as its header says.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try (InputStream in = new URL(ReflectionHelpers.getField(source, "dataSource")).openStream()) {
                ByteBuffer wav = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
                return new ShadowMediaPlayer.MediaInfo((int) (1000L * wav.getInt(40) / wav.getInt(28)), 0);
            } catch (Exception e) {
                return null;
            }
        });
        cn.jpush.im.android.api.JMessageClient.logout();   // the IM stand-in lives as long as the JVM: nobody is signed in at a start
        // LocalBroadcastManager's singleton would outlive this test's Application, handing pushes its first app as their context.
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
        // The app's statics outlive a test in this JVM: a started app has had no tap yet, nor a code reply.
        DoubleClickGuard.isFastDoubleClick(0);
        MyApplication.isReged = "";
        MyApplication.fenceBannerHidden = true;   // no fence alert shown yet
        EventBus2.instance = null;   // and no screen of an earlier test listens to its events
    }

    /** Runs one of the app's services as the system would when a screen binds it, so the screen gets its binder. */
    public void host(Class<? extends Service> type) {
        ComponentName name = new ComponentName(app, type);
        Intent intent = new Intent().setComponent(name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, Robolectric.buildService(type).create().get().onBind(intent));
    }

    /** Services hosted for their first bind, not yet created. */
    private final Map<ComponentName, ServiceController<? extends Service>> unbound = new HashMap<>();

    /** Hosts one of the app's services as BIND_AUTO_CREATE does: created when a screen first binds it (for a service that works in onCreate). */
    public void hostOnBind(Class<? extends Service> type) {
        ComponentName name = new ComponentName(app, type);
        Intent intent = new Intent().setComponent(name);
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.get().onBind(intent));
        unbound.put(name, service);
    }

    private void createBound() {
        if (unbound.isEmpty()) return;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            ServiceController<? extends Service> service = unbound.remove(started.getComponent());
            if (service != null) service.create();
        }
    }

    /** Starts the activity the manifest names as MAIN/LAUNCHER. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        return open(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Brings up the activity an intent names, pausing and stopping the one below it. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        return open(intent, -1);
    }

    private Activity open(Intent intent, int requestCode) {
        top();
        ActivityController<? extends Activity> below = resumed;
        if (below != null) below.pause();
        resumed = null;
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (requestCode >= 0 && below != null) {
            askers.put(controller, below);
            requestCodes.put(controller, requestCode);
        }
        any = controller.get();
        resumed = controller;
        if (below != null && !below.get().isFinishing()) {
            below.stop();
            stopped.add(below);
        }
        settle(0);
        return top();
    }

    private static int phones;

    /** A phone number no account of this run holds yet. */
    public static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** A returning user: registers the account with the stand-in through the app's API and keeps its login as the login screen does. */
    public void signedIn(String phone, String password) {
        Context context = app;
        LoginBean.Results.UserInfoBean user = registered(phone, password);
        context.getSharedPreferences("tortevex", Context.MODE_PRIVATE).edit()
                .putString(PreferenceUtils.accountKey, user.getAccount())
                .putString(PreferenceUtils.idKey, user.getId())
                .putString(PreferenceUtils.juidKey, user.getJuid())
                .putString(PreferenceUtils.nicknameKey, user.getNickName())
                .putString(PreferenceUtils.tokenKey, user.getToken())
                .putString(PreferenceUtils.headImgUrlKey, user.getHeadImgUrl())
                .commit();
        MyApplication.token = user.getToken();   // what MyApplication restores from these prefs at a start
        MyApplication.juid = user.getJuid();
    }

    /** An account registered with the stand-in through the app's API (by phone), with no login saved on this device. */
    public LoginBean.Results.UserInfoBean registered(String phone, String password) {
        APIFunction api = RetrofitFactory.getInstence().API();
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        api.getAuthCode(phone, "REGISTER").blockingFirst();
        return api.regUser(phone, "REGISTER", Md5Util.md5(password), "ANRD",
                StandInServer.code(phone, "REGISTER"), deviceId).blockingFirst().getResult().getUserInfo();
    }

    /** A returning user (see signedIn) starts the app from the launcher: the splash, then the main screen, which is returned once the app takes the user's pushes (Me's data sets the alias). */
    public Activity startHome() {
        app.getSharedPreferences("tortevex", Context.MODE_PRIVATE).edit().putBoolean(PreferenceUtils.firstRunKey, false).commit();
        launch();
        settle(2100);
        Activity main = follow();
        settle(500);
        until(() -> JPushInterface.currentAlias().equals(MyApplication.juid));
        return main;
    }

    /** Whether JPush has handed the app a push (a custom message) with this msgflag. */
    public boolean pushed(String msgflag) {
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(i.getAction()) && msgflag.equals(JSON.parseObject(i.getStringExtra(JPushInterface.EXTRA_EXTRA)).getString("msgflag"))) return true;
        }
        return false;
    }

    /** From the start to the first pet's collar settings (CircleInfo, loaded), through the control panel on its Home page. */
    public void openCollarSettings() {
        startHome();
        tap(R.id.controlButton);
        until(() -> dialog() != null);
        tapInDialog(R.id.info_btn);
        follow();
        answered("term/qryTermSettingsApi");
    }

    /** A pet added from the phone of the user with this token, its owner (a DOG or CAT of a breed id the stand-in serves); returns its id. */
    public static String addPet(String token, String name, String breeds, String typeId) {
        return post(token, "pet/addPetApi", "name", name, "breeds", breeds, "typeId", typeId, "gender", "M", "birthday", "2020-01-01",
                "sterilization", "N", "weight", "12.0", "kidney", "").getJSONObject("result").getString("petId");
    }

    /** A valid WAV file of this many seconds of silence (8 kHz, 8-bit mono), as a microphone records it. */
    public static byte[] wav(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(44 + 8000 * seconds).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(UTF_8)).putInt(36 + 8000 * seconds).put("WAVEfmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes(UTF_8)).putInt(8000 * seconds);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    /** What a phone's camera reads off a QR code the image view shows (with the white around it that a screen gives). */
    public static String readQrCode(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight(), m = 40;
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        Arrays.fill(pixels, 0xFFFFFFFF);
        bitmap.getPixels(pixels, m * (w + 2 * m) + m, w + 2 * m, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            throw new AssertionError("no QR code readable", e);
        }
    }

    /** A post of a pet with one picture and new topics, as the publish screen sends it from the phone of the user with this token; returns its id. */
    public String publish(String token, String petId, String content, String... topics) throws Exception {
        File photo = new File(app.getCacheDir(), "post.jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("content", RequestBody.create(null, content));
        List<TopicIdBean> named = new ArrayList<>();
        for (String topic : topics) named.add(new TopicIdBean("", topic));
        parts.put("topicJson", RequestBody.create(null, topics.length == 0 ? "" : Base64.encodeToString(JSON.toJSONString(named).getBytes(), Base64.DEFAULT)));
        String mine = MyApplication.token;
        MyApplication.token = token;
        try {
            MultipartBody.Part img = MultipartBody.Part.createFormData("img1", photo.getName(), RequestBody.create(MediaType.parse("image/jpg"), photo));
            assertEquals("0000", RetrofitFactory.getInstence().API().publishPost("I", img, null, null, null, null, parts, petId).blockingFirst().getFlag());
        } finally {
            MyApplication.token = mine;
        }
        return post(token, "petpost/qryListPetPostApi", "qryListType", "MY", "pageNum", "1").getJSONObject("result").getJSONArray("postList").getJSONObject(0).getString("id");
    }

    /** What another user's phone sends: a form POST to the stand-in with that user's token; returns the reply ({flag, msg, result}). */
    public static JSONObject post(String token, String path, String... fieldsAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fieldsAndValues[i], UTF_8)).append('=').append(URLEncoder.encode(fieldsAndValues[i + 1], UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + path + "?token=" + URLEncoder.encode(token, UTF_8)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(UTF_8));
            }
            return JSON.parseObject(new String(c.getInputStream().readAllBytes(), UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next screen of the app that it has started (skipping system screens such as the permission dialog), or returns null when it started none. */
    public Activity follow() {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // The same start as the starting screen recorded it, with its request code (-1 for a plain start).
            ShadowActivity.IntentForResult start = shadowOf(any).getNextStartedActivityForResult();
            if (next.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(new Intent(next).setPackage(app.getPackageName()), 0);
                if (info == null) continue;
                next = new Intent(next).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            return open(next, start == null ? -1 : start.requestCode);
        }
        return null;
    }

    /** The screen on top, after finished screens have been torn down (each hands its result to the screen that started it for one). */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                if (c == resumed) c.pause();
                ActivityController<? extends Activity> asker = askers.remove(c);
                Integer requestCode = requestCodes.remove(c);
                if (asker != null && stack.contains(asker) && !asker.get().isFinishing()) {
                    ShadowActivity finished = shadowOf(c.get());
                    shadowOf(asker.get()).internalCallDispatchActivityResult(null, requestCode, finished.getResultCode(), finished.getResultIntent());
                }
                if (!stopped.remove(c)) c.stop();
                c.destroy();
                stack.remove(i);
                if (c == resumed) resumed = null;
            }
        }
        if (stack.isEmpty()) return null;
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        if (c != resumed) {
            if (stopped.remove(c)) c.restart();
            c.resume();
            resumed = c;
        }
        return c.get();
    }

    /** Lets the given time pass on the main looper while the app's background work runs. */
    public void settle(long millis) {
        long steps = Math.max(1, millis / 50);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis == 0 ? 0 : 50));
            createBound();
            pause(15);   // real time for replies from the stand-in, also on a loaded machine
        }
    }

    /** Lets wall-clock time pass as well, for code that reads System.currentTimeMillis (e.g. a guard against double taps). */
    public void realTime(long millis) {
        pause(millis);
        settle(millis);
    }

    /** Lets time pass until the condition holds (at most thirty seconds of real time, for loaded machines). */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            createBound();
            pause(10);
        }
    }

    /**
     * Answers the image picker the screen on top has just opened (lzy ImageGridActivity) the way it
     * answers a pick: a small JPEG, returned as RESULT_CODE_ITEMS with the one ImageItem. Returns the file.
     */
    public File pickPhoto() throws Exception {
        Activity picker = follow();
        if (!(picker instanceof ImageGridActivity)) throw new AssertionError("no image picker open: " + picker);
        File photo = File.createTempFile("photo", ".jpg", app.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        picker.setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        picker.finish();
        top();
        return photo;
    }

    /** A finger on the view: down at (x, y) in its coordinates, held for holdMs, moved by (dx, dy) in steps, lifted. */
    public void drag(View v, float x, float y, long holdMs, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        settle(holdMs);
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20, 0));
            settle(20);
        }
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle(500);
    }

    /** Whether a toast with this text has been shown. */
    public static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The text of the latest toast, or null when none was shown. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog shown, or null when none is showing. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** Taps a view in the latest dialog. */
    public void tapInDialog(int id) {
        View v = dialog().findViewById(id);
        if (v == null || !v.performClick()) throw new AssertionError("nothing handles a tap on " + app.getResources().getResourceEntryName(id) + " in the dialog");
        settle(0);
    }

    /** Taps the view in the latest dialog that shows this text. */
    public void tapInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty() || !found.get(0).performClick()) throw new AssertionError("nothing handles a tap on \"" + text + "\" in the dialog");
        settle(0);
    }

    /** Chooses an item of the latest dialog's list. */
    public void chooseInDialog(int position) {
        Dialog d = dialog();
        ListView list = d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getListView()
                : ((android.app.AlertDialog) d).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        settle(0);
    }

    /** A stand-in device switched on near the phone: a Bluetooth scan finds it, and each connection the phone opens to it reaches it. */
    public static void nearby(Peripheral device) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice found = adapter.getRemoteDevice(device.address);
        shadowOf(found).setName(device.name);
        NEARBY.add(found);
        shadowOf(found).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt link = Shadow.extract(gatt);
            link.setGattCallback(device.connected(gatt, link.getGattCallback(), link::isClosed));
            for (BluetoothGattService s : device.services()) link.addDiscoverableService(s);
            new Handler(Looper.getMainLooper()).post(() -> link.notifyConnection(device.address));
        });
        // It advertises every second: each scan running then (with no filter, or one it matches) hears it.
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                ScanResult advert = new ScanResult(found, null, -50, SystemClock.elapsedRealtimeNanos());
                BluetoothLeScanner le = adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
                List<ShadowBluetoothLeScanner.ScanParams> scans = le == null ? Collections.emptyList() : ((ShadowBluetoothLeScanner) Shadow.extract(le)).getActiveScans();
                for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scans)) {
                    if (scan.scanCallback() != null && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(advert)))) {
                        scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
                    }
                }
                main.postDelayed(this, 1000);
            }
        });
    }

    /** The phone's Bluetooth is switched on or off (and the system tells the apps). */
    public void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,
                on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        settle(0);
    }

    /** The phone is on this WPA2 Wi-Fi (its name and its access point's BSSID), the one network it sees (and the system tells the apps Wi-Fi is on). */
    public void wifi(String ssid, String bssid) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setScanResults(new ArrayList<>(Collections.singletonList(ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", -45, 2437))));
        app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
    }

    /** Answers the system's "turn Bluetooth on?" that the screen on top asked for, as a user who allows it (or refuses). */
    public void answerBluetoothRequest(boolean allow) {
        Intent asked = shadowOf(app).getNextStartedActivity();
        ShadowActivity.IntentForResult start = shadowOf(any).getNextStartedActivityForResult();
        if (asked == null || !BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(asked.getAction())) throw new AssertionError("Bluetooth was not asked for: " + asked);
        if (allow) bluetooth(true);
        shadowOf(top()).internalCallDispatchActivityResult(null, start.requestCode, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        settle(0);
    }

    /** Answers the permissions the screen on top asked for, as a user who allows them (or refuses them). */
    public void answerPermissions(boolean allow) {
        Activity asking = top();
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        // The system's permission screen has been answered: it is no screen of the app's to open.
        Intent shown = shadowOf(app).peekNextStartedActivity();
        if (shown != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(shown.getAction())) {
            shadowOf(app).getNextStartedActivity();
            shadowOf(any).getNextStartedActivityForResult();
        }
        if (allow) shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // As the system answers: through the screen's dispatch, which also ends its pending request.
        shadowOf(asking).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        settle(0);
    }

    /** Waits until the stand-in's latest answer was for this endpoint (e.g. "user/registerCheckApi"), then lets the reply reach the screen. */
    public void answered(String endpoint) {
        until(() -> String.valueOf(StandInServer.lastPath()).endsWith("/" + endpoint));
        realTime(100);
    }

    public <T extends View> T view(int id) {
        T v = top().findViewById(id);
        if (v == null) throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + top().getClass().getSimpleName());
        return v;
    }

    public void type(int id, String text) {
        EditText edit = view(id);
        edit.requestFocus();
        edit.setText(text);
        settle(0);
    }

    public void tap(int id) {
        View v = view(id);
        // A radio button or check box changes its state on a tap, with or without a click listener.
        if (!v.performClick() && !(v instanceof CompoundButton)) throw new AssertionError("nothing handles a tap on " + app.getResources().getResourceEntryName(id));
        settle(0);
    }

    /** Taps the row at position of the list (ListView, GridView, ...) with this id. */
    public void tapItem(int listId, int position) {
        android.widget.AdapterView<?> list = view(listId);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) row = list.getAdapter().getView(position, null, list);
        if (!list.performItemClick(row, position, list.getItemIdAtPosition(position))) {
            throw new AssertionError("nothing handles a tap on row " + position + " of " + app.getResources().getResourceEntryName(listId));
        }
        settle(0);
    }

    /** Pulls a refresh layout down (refresh), or up (load more) after scrolling its content to the end. */
    public void pull(ViewGroup layout, boolean down) {
        for (int i = 0; !down && i < 50 && scrollOn(layout); i++) settle(0);
        drag(layout, layout.getWidth() / 2f, layout.getHeight() / 2f, 0, 0, (down ? 200 : -200) * app.getResources().getDisplayMetrics().density);
    }

    /** Scrolls the first view inside v that can still scroll down; false when none can. */
    private static boolean scrollOn(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v.canScrollVertically(1)) {
            if (v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight());
            else v.scrollBy(0, v.getHeight());
            return true;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (scrollOn(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Taps the shown view with this text: the nearest view around it that takes taps, or the list row it is in (a tab, a menu row, a grid cell). */
    public void tapText(String text) {
        if (!tapIn(top().getWindow().getDecorView(), text)) throw new AssertionError("nothing handles a tap on \"" + text + "\" on " + top().getClass().getSimpleName());
    }

    /** Chooses the row showing this text in the menu popup (PopupWindow) shown last. */
    public void chooseInPopup(String text) {
        if (!tapIn(shadowOf(app).getLatestPopupWindow().getContentView(), text)) throw new AssertionError("no row \"" + text + "\" in the popup");
    }

    private boolean tapIn(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (!v.isShown() || !((TextView) v).getText().toString().equals(text)) continue;
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                boolean tapped = false;
                if (v.isClickable()) {
                    tapped = v.performClick();
                } else if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    tapped = list.performItemClick(v, position, list.getItemIdAtPosition(position));
                }
                if (tapped) {
                    settle(0);
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts a person sees on the screen on top. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (v instanceof EditText && ((EditText) v).getHint() != null) out.add("[" + ((EditText) v).getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Draws the screen on top into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
