/*
 * Lets the user pick a nearby 2.4 GHz Wi-Fi network and sends its name, password and BSSID to the
 * server for the device named by the termId extra. On start it turns Wi-Fi on and registers a
 * state receiver. When Wi-Fi reports enabled, checkTermStatus asks the server whether the device
 * is off; if it is not, the activity scans, but only while GPS location is on. The scan keeps the
 * strongest result per SSID and fills the list. Tapping an open network submits it at once, while
 * any other network opens a password dialog. A successful submit either closes the activity or,
 * with status "circle", returns the SSID and MAC as its result.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.adapter.WifiListAdapter;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.ScanResultBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.RetrofitFactoryForMap;
import com.tortevex.sherpa.util.KeyboardUtils;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.WifiUtils;
import com.tortevex.sherpa.view.InputDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WifiActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.toolbars)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.other_rl)
    AutoRelativeLayout rlOther;
    @BindView(R.id.refresh)
    TextView tv_refresh;

    //这里的ScanResult是系统类
    private List<ScanResult> scanResults = new ArrayList<>();
    private WifiUtils wifiUtils;
    private List<String> seenSsids=new ArrayList<>();

    /**
     * These are the rows shown in the list. The item click listener indexes into this list by
     * position, so it must be the same list the current adapter holds.
     */
    private List<ScanResultBean> scanResultBeans = new ArrayList<>();
    private WifiListAdapter adapter;
    TextView dialogTitle;
    TextView dialogConfirmBtn, dialogCancelBtn;
    EditText passwordEdit;
    CheckBox showPasswordCheck;
    /**
     * petId and termId come from intent extras and go into the server calls. wifiName and wifiMac
     * are also extras and are copied into every ScanResultBean built in scanAndShowResults.
     */
    private String petId;
    private String termId;
    private String wifiName = "";
    private String wifiMac = "";

    /**
     * Message 1 is posted 200 ms after the password dialog is shown. It focuses the password field
     * and toggles the soft keyboard.
     */
    private Handler inputHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    passwordEdit.requestFocus();
                    InputMethodManager m = (InputMethodManager) context
                            .getSystemService(INPUT_METHOD_SERVICE);
                    m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    break;
            }
        }

        ;
    };
    /**
     * Kept so that onDestroy unregisters the same instance that registerWifiReceiver registered.
     */
    private WifiStateReceiver stateReceiver;
    private boolean gpsEnabled;
    private LocationManager locationManager;
    /**
     * When status is null, a successful submit or a tap on the other-network row calls finish and
     * close. When it is "circle", the activity only finishes, and after a submit it returns a
     * result first.
     */
    private String status;
    private Handler delayHandler = new Handler();

    /**
     * Second scan attempt, posted 2 s after checkTermStatus starts the first one. It scans again
     * only if scanResults is still empty.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanResults.size() == 0) {
                startScanIfLocationOn();
            }

        }
    };

    //保留每个匹配的信号最强的wifi
    public static List<ScanResult> keepStrongestBySsid(List<ScanResult> list) {
        // Keys the results by SSID in first-seen order. A later entry replaces the stored one only
        // if its level is strictly higher, so on a tie the earlier entry stays. Example: A at -70,
        // B at -50, A at -40 gives [A(-40), B(-50)]. The input list is cleared and refilled in
        // place, and the same object is returned.
        LinkedHashMap<String, ScanResult> strongestMap = new LinkedHashMap<>(list.size());

        for (ScanResult scanResult : list) {
            if (strongestMap.containsKey(scanResult.SSID)) {
                if (scanResult.level > strongestMap.get(scanResult.SSID).level)
                    strongestMap.put(scanResult.SSID, scanResult);
            } else strongestMap.put(scanResult.SSID, scanResult);
        }

        list.clear();
        list.addAll(strongestMap.values());
        return list;
    }

    /**
     * Empties the shown rows before the server call, so the list stays empty while the request
     * runs and remains empty if the device is reported off.
     */
    private void checkTermStatus() {
        scanResults.clear();
        scanResultBeans.clear();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        RetrofitFactory.getInstence().API().getTermStatus(termId,petId)
                .compose(setThread())
                .subscribe(new BaseObserver<TermBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<TermBean> t) throws Exception {
                        TermBean termBean = t.getResult();
                        // A getIsOff value of "Y" stops here with a toast. Any other value starts
                        // a scan and schedules the 2 s retry.
                        if (termBean.getIsOff().equals("Y")){
                            toast(R.string.this_term_status_off);
                        }else {
                            startScanIfLocationOn();
                            delayHandler.postDelayed(refreshRunnable, 2000);//2秒后若仍无结果则再扫描一次
                        }

                    }
                });
    }

    private void registerWifiReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        //监听wifi的打开与关闭，与wifi的连接无关
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        stateReceiver = new WifiStateReceiver();
        // WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering delivers the current
        // state at once. The first checkTermStatus can therefore start even when Wi-Fi was already
        // on.
        registerReceiver(stateReceiver, intentFilter);
    }

    /**
     * gpsEnabled is read again on each call. When it is false, the location settings
     * screen opens instead of a scan.
     */
    private void startScanIfLocationOn(){
        gpsEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            scanAndShowResults();//显示搜索结果并通过适配器显示到listview里
        } else {
            toast(R.string.sherpa_please_open_gps);
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }

    private void scanAndShowResults(){
        wifiUtils.startScan();
        // If Wi-Fi is not enabled, the state is logged and the list is left as it was.
        if (wifiUtils.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            Logger.info("wifiState:" + wifiUtils.getWifiState());
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanResults = wifiUtils.getScanResults();//拿到的是List<ScanResult>
            }
        });

        // A fresh list replaces the old one and a new adapter is built on it below. This keeps the
        // click listener and the ListView working on the same list object.
        scanResultBeans = new ArrayList<>();
        List<ScanResult> config = scanResults;

        // config is the same object as scanResults, so removing duplicates also rewrites
        // scanResults in place.
        keepStrongestBySsid(config);
        for (int i = 0; i < config.size(); i++) {
            // Example: a result at 5180 MHz is dropped as 5 GHz and one at 2437 MHz is kept.
            // Results with an empty SSID are dropped as well.
            if (!isFiveGhz(config.get(i).frequency) && !TextUtils.isEmpty(config.get(i).SSID)) {
                if (!scanResultBeans.contains(config.get(i).SSID)) {
                    ScanResultBean scanResultBean = new ScanResultBean(config.get(i).SSID, config.get(i).level, config.get(i).frequency + "", config.get(i).BSSID, config.get(i).capabilities, wifiName, wifiMac);
                    scanResultBeans.add(scanResultBean);
                }
            }
        }
        Logger.info("scanResult==" + config.size()+"  "+scanResultBeans.size());

        adapter = new WifiListAdapter(scanResultBeans, context);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 密码弹窗
     */
    private void showPasswordDialog(final String ssid,final String mac) {
        // The dialog views are stored in fields, so inputHandler acts on the password field of the
        // most recently opened dialog.
        final InputDialog dialog = new InputDialog(context, R.style.dialog);
        AutoLinearLayout progressDialog = (AutoLinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_input_wifi_password, null);
        dialog.setCancelable(true);
        dialog.setContentView(progressDialog);
        // 实例化对象
        dialogTitle = (TextView) dialog.findViewById(R.id.title);
        passwordEdit = (EditText) dialog.findViewById(R.id.password_edit);
        showPasswordCheck= (CheckBox) dialog.findViewById(R.id.show_password_checkbox);
        dialogCancelBtn = (TextView) dialog
                .findViewById(R.id.dialog_cancel);
        dialogConfirmBtn = (TextView) dialog
                .findViewById(R.id.dialog_confirm);
        // 设置控件
        dialogTitle.setText(ssid);
        final String pass = passwordEdit.getText().toString()
                .trim();
        // 取消键盘
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                KeyboardUtils.hideKeyboard((Activity) context);

            }
        });

        dialogConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideKeyboard((Activity) context);
                // A password shorter than 8 characters gets a toast and the dialog stays open.
                // Both the length check and the submit use the untrimmed text.
                if (passwordEdit.getText().toString().length() < 8) {
                    toast(R.string.sherpa_please_sure);
                } else {
                    dialog.dismiss();
                    submitWifiInfo2(ssid,passwordEdit.getText().toString(),mac);
                }
            }
        });
        showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Shows the password as plain text. Unchecking restores masked text input.
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // 所有的输入类型，切换后，光标不在后面，但显示的字是正确的，所以这里要加上这行
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        });

        // 设置对话框里的空间的宽高等
        Window dialogWindow = dialog.getWindow();
        // The dialog window is widened to the full display width in pixels and centred.
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        Display dis = m.getDefaultDisplay();
        dis.getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
        // The key listener returns false, so hiding the keyboard does not stop the key from
        // reaching the dialog, and back can still cancel it because the dialog is cancelable.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i,
                                 KeyEvent keyEvent) {
                KeyboardUtils.hideKeyboard((Activity) context);
                return false;
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                KeyboardUtils.hideKeyboard((Activity) context);
            }
        });
         // Posts message 1 to inputHandler 200 ms after show() has been called above.
         inputHandler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Sends the data through RetrofitFactoryForMap rather than RetrofitFactory. On success, status
     * decides what follows: null closes the activity, "circle" returns ssid and mac with
     * RESULT_OK, and any other value leaves the activity open.
     */
    public void submitWifiInfo2(final String wifiName, String wifiPwd,final String wifiMac) {
        RetrofitFactoryForMap.getInstence().API()
                .submitWifiInfo(termId, wifiName, wifiPwd, wifiMac)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        if (status == null) {
                            finish();
                            close();
                        }else if (status.equals("circle")) {

                            Intent intent = new Intent();
                            intent.putExtra("ssid", wifiName);
                            intent.putExtra("mac", wifiMac);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        petId = getIntent().getStringExtra("petId");
        termId = getIntent().getStringExtra("termId");
        wifiName = getIntent().getStringExtra("wifiName");
        wifiMac = getIntent().getStringExtra("wifiMac");

        status = getIntent().getStringExtra("status");
        // The toolbar is set up only when a status extra was passed.
        if (status != null) {
            initToolBar(toolbar, "");
        }
        // wifiName falls back to an empty string when the extra is absent. wifiMac has no such
        // fallback.
        if (wifiName == null) {
            wifiName = "";
        }
        titleTxt.setText(R.string.select_wifi);
        // This activity handles clicks on both the other-network row and the refresh text, in
        // onClick.
        rlOther.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);//刷新wifi
        tv_refresh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_refresh.getPaint().setAntiAlias(true);//抗锯齿

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Read again by startScanIfLocationOn, so location changes made later are seen.
        gpsEnabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        wifiUtils = new WifiUtils(context);
        seenSsids.clear();
        wifiUtils.enableWifi();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wifiUtils.getConnectionInfo();
                // Colons are stripped from the BSSID before it is sent, so aa:bb:cc:dd:ee:ff
                // becomes aabbccddeeff.
                String mac = scanResultBeans.get(position).getBSSID();
                Logger.info("mac==" + mac);
                mac = mac.replace(":", "");
                // Capabilities equal to exactly "ESS" or "[ESS]" means no security is listed. Such
                // networks are sent with an empty password and no dialog.
                if (scanResultBeans.get(position).getCapabilities().equals("ESS")
                        || scanResultBeans.get(position).getCapabilities().equals("[ESS]")) {
                    // The capabilities must match "ESS" or "[ESS]" exactly; a string with any
                    // extra flag counts as secured and opens the dialog.
                    submitWifiInfo2(scanResultBeans.get(position).getSSID(), "", mac);
                } else {
                    showPasswordDialog(scanResultBeans.get(position).getSSID(),mac);
                }
            }
        });

        registerWifiReceiver();
    }

    /**
     * Only the disabled and enabled states are handled; others, such as enabling in progress, are
     * ignored. A missing extra reads as 0, which is WIFI_STATE_DISABLING and is also ignored.
     */
    class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_DISABLED:
                    // Turning Wi-Fi off empties both lists and refreshes the visible list if an
                    // adapter exists.
                    scanResults.clear();
                    scanResultBeans.clear();
                    if (null != adapter)
                      adapter.notifyDataSetChanged();
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    checkTermStatus();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always calls finish and close, whatever the status.
        finish();
        close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_rl:
                // Choosing another network leaves without submitting. It follows the same status
                // rule as a successful submit but returns no result.
                if (status == null) {
                    finish();
                    close();
                } else if (status.equals("circle")) {

                    finish();

                }
                break;

            case R.id.refresh:

                // Refresh repeats the full server check before scanning again.
                checkTermStatus();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //只要在onCreate注册过广播就要在destroy销毁广播
        if (null != stateReceiver) {
            unregisterReceiver(stateReceiver);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_wifi;
    }

    /**
     * The bounds are exclusive, so exactly 4900 or 5900 counts as not 5 GHz.
     */
    public static boolean isFiveGhz(int freq) {
        return freq > 4900 && freq < 5900;
    }

}
