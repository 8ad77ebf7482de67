/*
 * Base activity for the app's screens. In onCreate it reads the display metrics and opens the
 * shared preferences. It then places the subclass layout and a shared fence-warning banner inside
 * one RelativeLayout under the window's content view, and calls initAllMembersView. After that it
 * joins EventBus2, registers the local push receivers and points both HTTP observers' logout
 * callbacks at setRlOutLogin. MessageReceiver turns each push "msgflag" into bus events, stored
 * records, dialogs or the getSosLatLong and onNewVersion hooks that subclasses override. onDestroy
 * undoes the registrations made in onCreate and, when used, in registerClose.
 */
package com.tortevex.sherpa.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.im.android.api.JMessageClient;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.bind.EventBus2;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.bind.FacilityListener;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.MgjBean;
import com.tortevex.sherpa.biz.bean.NewVersionBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.JsonUtil;
import com.tortevex.sherpa.jpush.ExampleUtil;
import com.tortevex.sherpa.receiver.PushReceiver;
import com.tortevex.sherpa.ui.activity.LoginActivity;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.KeyboardUtils;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.MgjBeanStore;
import com.tortevex.sherpa.util.NewVersionStore;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.CircleImageView;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses supply getLayoutID and initAllMembersView. The listener callbacks have empty bodies
 * here, except notifyAllActivity, so a subclass overrides only the ones it needs.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener, EventListener, FacilityListener {

    /**
     * Set in onCreate as min(width / 720, height / 1280). For example, 1080x2340 gives min(1.5,
     * 1.83) = 1.5, so the narrower axis decides.
     */
    protected float mRatio;// 屏幕宽或高的最小比例，720或1280
    protected float mDensity;
    protected int mDensityDpi;
    /**
     * 50 dp in pixels: at density 3.0 this is 150.
     */
    protected int mAvatarSize;
    protected int mWidth, mHeight;// 屏幕宽度和高度
    public Context context;
    /**
     * The RelativeLayout that becomes the only child of android.R.id.content. It holds the
     * subclass layout and then the fence banner, and every setContentView overload adds into it.
     */
    private RelativeLayout parentLinearLayout;

    /**
     * Inflated before the banner. In a RelativeLayout later children draw over earlier ones, so
     * the banner sits above this layout.
     */
    public abstract int getLayoutID();
    /**
     * Static, so it is shared by every BaseActivity. It records only the latest onResume (true) or
     * onPause (false) of whichever screen ran last.
     */
    public static boolean isForeground = false;

    /**
     * Called after initContentView, so views from getLayoutID can already be found. It runs before
     * EventBus2 registration and before the push receivers are registered.
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState);

    /**
     * The runtime subclass name. MessageReceiver compares it with the top activity name, so only
     * the visible screen acts on a push.
     */
    private String currentClassName = getClass().getName();
    /**
     * Opened in onCreate before initContentView. It holds the session keys, the fence hint, the
     * selected pet id and the last SOS coordinates.
     */
    public SharedPreferences sp;
    /**
     * Overwritten by each onCreate, so it refers to the most recently created screen.
     */
    private static BaseActivity instance;
    /**
     * Set only by registerClose. onDestroy unregisters broadcastReceiver only when this is true,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private boolean bRegister = false;
    /**
     * Holds the last dialog built by setWarnDialog. The NOTIFY_PET_ACCREDIT_CHANGE handling and
     * onDestroy dismiss it.
     */
    public AllDialog warnDialog;

    /**
     * Only registered through registerClose on this activity, so it closes this activity (a host may
     * hand onReceive its base context rather than the activity).
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity = BaseActivity.this;
            activity.finish();
        }
    };

    /**
     * parentLinearLayout is only created in initContentView during onCreate, so none of the
     * setContentView overloads may run before that. A view or layout goes into parentLinearLayout
     * alone, as a view can have only one parent and the window shows parentLinearLayout.
     */
    @Override
    public void setContentView(View view) {
        parentLinearLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        parentLinearLayout.addView(view, params);
    }

    /**
     * The banner container and its text, found in initContentView. MessageReceiver shows and fills
     * them on a fence push; notifyAllActivity hides them.
     */
    private AutoLinearLayout rl_fence_layout;
    private TextView tv_fence_title;

    /**
     * Needs sp to be set already, because the banner text is read from it.
     */
    private void initContentView() {

        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);

        // Clears whatever the window had placed there, so parentLinearLayout ends up as the only
        // child.
        contentView.removeAllViews();

        parentLinearLayout = new RelativeLayout(this);

        contentView.addView(parentLinearLayout);

        // 为parentLinearLayout设置布局
        LayoutInflater.from(this).inflate(getLayoutID(), parentLinearLayout, true);
        // The banner layout is inflated into the same parent after the screen layout. The three
        // lookups below search parentLinearLayout, which holds both.
        LayoutInflater.from(this).inflate(R.layout.fence_title_layout, parentLinearLayout, true);

        tv_fence_title = parentLinearLayout.findViewById(R.id.tv_fence_title);
        RelativeLayout close_layout = parentLinearLayout.findViewById(R.id.close_layout);
        rl_fence_layout = parentLinearLayout.findViewById(R.id.rl_fence_layout);

        // MyApplication.fenceBannerHidden is an app-wide flag. It is set by the close button and
        // by logout, and cleared by a fence push. A new screen follows it and shows the stored
        // hint, or "" if none was saved.
        if (MyApplication.fenceBannerHidden) {
            rl_fence_layout.setVisibility(View.GONE);
        } else {
            tv_fence_title.setText(sp.getString(PreferenceUtils.fenceHintKey, ""));
            rl_fence_layout.setVisibility(View.VISIBLE);
        }
        // The close button only sets the flag and dispatches eventOutOffFence. The banner itself
        // is hidden in notifyAllActivity when that event arrives.
        close_layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.fenceBannerHidden = true;
                EventBus2.getInstance().dispatch(EventKeys.eventOutOffFence, 0);
            }
        });
    }

    /**
     * Gives subclasses the banner container so they can adjust it.
     */
    public AutoLinearLayout getRl_fence_layout() {
        return rl_fence_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context, instance and sp are assigned before initContentView, because the banner reads
        // sp.
        context = this;
        instance = this;
        sp = getSharedPreferences("tortevex", Context.MODE_PRIVATE);

        // The immersive status bar is only set up on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setImmer(R.color.color_666666);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;

        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        mRatio = Math.min((float) mWidth / 720f, (float) mHeight / 1280f);
        mAvatarSize = (int) (50 * mDensity);

        // The order matters: layout, then subclass views, then bus and receivers. Pushes and bus
        // events therefore arrive only after rl_fence_layout and tv_fence_title exist.
        initContentView();
        initAllMembersView(savedInstanceState);
        EventBus2.getInstance().register(this);
        registerMessageReceiver();
        // Both HTTP observer classes get a callback that runs setRlOutLogin. It is passed again on
        // every onCreate.
        BaseObserver1.ThisOutLogin(new BaseObserver.OutLogin() {
            @Override
            public void setOutLogin() {
                setRlOutLogin();
            }
        });

        BaseObserver.ThisOutLogin(new BaseObserver.OutLogin() {
            @Override
            public void setOutLogin() {
                setRlOutLogin();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the JMessage event receiver, both local push receivers and the EventBus2
        // listener.
        JMessageClient.unRegisterEventReceiver(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushReceiver);
        EventBus2.getInstance().unregister(this);
        // Guarded by bRegister, because broadcastReceiver is registered only when the subclass
        // called registerClose.
        if (bRegister) {
            unregisterReceiver(broadcastReceiver);
        }
        if (warnDialog != null) {
            warnDialog.dismiss();
        }
        // Closes any shared progress dialog so it does not outlive this window.
        ProgressDialog.cancle();
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Makes the toolbar the action bar with a custom back arrow. Pressing that arrow reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    public void initToolBar(Toolbar toolbars, String title) {
        setSupportActionBar(toolbars);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_prve_icon);
        toolbars.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // Home finishes the screen and hides the keyboard. It returns true for every item, so
        // other menu items are also reported as handled.
        switch (mi.getItemId()) {
            case android.R.id.home:
                finish();
                KeyboardUtils.hideKeyboard((Activity) context);
                break;
        }
        return true;
    }

    /**
     * Only the exact uppercase string "FFFFFF" maps to "F6F6F6". Any other value, including
     * "ffffff" or null, is returned unchanged.
     */
    protected String convertColor(String oldColor) {
        if ("FFFFFF".equals(oldColor)) {
            return "F6F6F6";
        } else {
            return oldColor;
        }
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param colorId
     */
    public void setImmer(int colorId) {

        // Asks ImmersionBar for dark status-bar text; onDestroy releases it.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    /**
     * Called by MessageReceiver after a newer app version has been saved through NewVersionStore.
     * The default does nothing.
     */
    protected void onNewVersion() {
    }

    /**
     * Receives location pushes (NOTIFY_GPS, NOTIFY_SOS_GPS) and device-state pushes. For state
     * pushes the coordinates are 0, notify_gps carries the type such as "SOS_OPEN", and for
     * charging pushes the time argument carries the power value.
     */
    protected void getSosLatLong(double sosLat, double sosLon, String notify_gps, String termId, String time, String gpsType, int accuracy, String petId) {
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so isForeground already reads false during the rest of the
        // pause.
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {

        isForeground = true;

        super.onResume();
    }

    /**
     * Builds a new AllDialog on each call and replaces the warnDialog reference. Its only button
     * label is the cancel string, and its confirm listener does nothing.
     */
    public void setWarnDialog(String title) {

        warnDialog = new AllDialog(context, R.style.dialog_add, title, "", getString(R.string.cancel), new AllDialog.SureListener() {
            @Override
            public void sureClick() {

            }
        }, false);
        warnDialog.show();
    }

    /**
     * A non-static inner class, so it reads this activity's banner views, sp and warnDialog
     * directly.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every BaseActivity registers its own receiver, so without this check each open
            // screen would handle the same push. Two open instances of the same class would both
            // pass it.
            String className = MyApplication.getTopActivityName(context);
            if (!currentClassName.equals(className)) {
                return;
            }

            // Any other action is ignored. Each branch below reads "msgflag" from the extras JSON
            // and picks the matching handler.
            if ("com.tortevex.sherpa.PUSH_MESSAGE".equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                StringBuilder showMsg = new StringBuilder();

                showMsg.append("message : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append("extras : " + extras + "\n");
                }
                // 亮灯
                if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_GREEN")) {
                    EventBus2.getInstance().dispatch(EventKeys.eventNotifyGreen, 0);
                }
                // 版本更新
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("APP_UPDATE")) {
                    // An APP_UPDATE push carries time, description, download link and an integer
                    // version code.
                    String time = JsonUtil.getJsonString(extras, "time");
                    String versionDesc = JsonUtil.getJsonString(extras, "versionDesc");
                    String downloadUrl = JsonUtil.getJsonString(extras, "downloadUrl");
                    int version = JsonUtil.getJsonInt(extras, "version");

                    // Acts only on a strictly newer version. For example, installed 12 with pushed
                    // 13 stores the record (version saved as "13") and calls onNewVersion; a
                    // pushed 12 or lower is ignored.
                    if (NumberParser.getVersionCode(context) < version) {
                        NewVersionStore.saveNewVersion(context, new NewVersionBean(time, version + "", downloadUrl, versionDesc));
                        onNewVersion();
                    }
                }
                // 低电量
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_FACILITY_ENERGY")) {
                    EventBus2.getInstance().dispatch(EventKeys.eventLowElectric, 0);
                }
                // 离开围栏
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_FACILITY_RAIL")) {
                    // A fence push clears the hidden flag, shows the banner and saves the hint
                    // with commit. Screens created later then show the same text.
                    EventBus2.getInstance().dispatch(EventKeys.eventNotifyFacilityRail, 0);
                    String content = JsonUtil.getJsonString(extras, "content");
                    MyApplication.fenceBannerHidden = false;
                    rl_fence_layout.setVisibility(View.VISIBLE);
                    sp.edit().putString(PreferenceUtils.fenceHintKey, content).commit();
                    tv_fence_title.setText(content);
                }
                // 删除宠物或解绑设备
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_PET_ACCREDIT_DEL")) {
                    EventBus2.getInstance().dispatch(EventKeys.eventDel, 0);
                }
                // 令牌过期
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_PET_LOGIN_TOKEN")) {
                    // A token-expiry push opens showDialog. Its only button logs the user out
                    // through setRlOutLogin.
                    String content = JsonUtil.getJsonString(extras, "content");
                    showDialog(getString(R.string.message_notification), content);
                }
                // 取消授权
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_PET_ACCREDIT_CANCEL")) {
                    EventBus2.getInstance().dispatch(EventKeys.eventDel, 0);
                }
                // 地图
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_GPS")) {
                    // An empty gpsType defaults to "GPS" and an empty accuracy defaults to "30"
                    // before parsing. For example, accuracy "" becomes 30.
                    String type = JsonUtil.getJsonString(extras, "gpsType");
                    String termId = JsonUtil.getJsonString(extras, "termId");
                    String gpsTimes = JsonUtil.getJsonString(extras, "gpsTimes");
                    double latitude = JsonUtil.getJsonDouble(extras, "latitude");
                    double longitude = JsonUtil.getJsonDouble(extras, "longitude");
                    String accuracy = JsonUtil.getJsonString(extras, "accuracy");
                    String petId = JsonUtil.getJsonString(extras, "petId");
                    if (TextUtils.isEmpty(type)) {
                        type = "GPS";
                    }
                    if (TextUtils.isEmpty(accuracy)) {
                        accuracy = "30";
                    }
                    getSosLatLong(latitude, longitude, "NOTIFY_GPS", termId, gpsTimes, type, NumberParser.parseInt(accuracy), petId);
                }
                // 显示协同关系设置
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_PET_ACCREDIT")) {
                    // authId, userName and authUserImg feed setDialog. petName and termId are read
                    // but not passed on.
                    String authId = JsonUtil.getJsonString(extras, "authId");
                    String petName = JsonUtil.getJsonString(extras, "petName");
                    String userName = JsonUtil.getJsonString(extras, "userName");
                    String authUserImg = JsonUtil.getJsonString(extras, "authUserImg");
                    String termId = JsonUtil.getJsonString(extras, "termId");

                    // The dialog opens first, then eventDel and eventAuthorization are dispatched
                    // without waiting for the user.
                    setDialog(authUserImg, userName, authId);
                    EventBus2.getInstance().dispatch(EventKeys.eventDel, 0);
                    EventBus2.getInstance().dispatch(EventKeys.eventAuthorization, 0);

                } else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_PET_ACCREDIT_CHANGE")) {
                    // The message depends on authType. Each two-code value is accepted in either
                    // order, so "05|03" and "03|05" both show control_device and dispatch
                    // eventAllowControlFacility. An unknown authType leaves string null and shows
                    // nothing.
                    String userName = JsonUtil.getJsonString(extras, "ouserName");
                    String petName = JsonUtil.getJsonString(extras, "petName");
                    String petId = JsonUtil.getJsonString(extras, "petId");
                    // The pushed petId is saved for every NOTIFY_PET_ACCREDIT_CHANGE, whether or
                    // not authType matches.
                    sp.edit().putString(PreferenceUtils.petIdKey, petId).commit();

                    String string = null;

                    if (JsonUtil.getJsonString(extras, "authType").equals("03")) {

                        string = getString(R.string.permission_opened, petName);
                        EventBus2.getInstance().dispatch(EventKeys.eventAllowControlFacility, 0);

                    } else if (JsonUtil.getJsonString(extras, "authType").equals("04")) {

                        string = getString(R.string.permission_closed, petName);
                        EventBus2.getInstance().dispatch(EventKeys.eventCancelControlFacility, 0);

                    } else if (JsonUtil.getJsonString(extras, "authType").equals("05")) {

                        string = getString(R.string.allowed_to_view, petName);

                    } else if (JsonUtil.getJsonString(extras, "authType").equals("06")) {

                        string = getString(R.string.disallowed_view, petName);
                    } else if (JsonUtil.getJsonString(extras, "authType").equals("05|03") || JsonUtil.getJsonString(extras, "authType").equals("03|05")) {

                        string = getString(R.string.control_device, petName);
                        EventBus2.getInstance().dispatch(EventKeys.eventAllowControlFacility, 0);

                    } else if (JsonUtil.getJsonString(extras, "authType").equals("04|05") || JsonUtil.getJsonString(extras, "authType").equals("05|04")) {

                        string = getString(R.string.allowed_to_view, petName);
                    } else if (JsonUtil.getJsonString(extras, "authType").equals("06|03") || JsonUtil.getJsonString(extras, "authType").equals("03|06")) {

                        string = getString(R.string.permission_opened, petName);
                        EventBus2.getInstance().dispatch(EventKeys.eventAllowControlFacility, 0);

                    } else if (JsonUtil.getJsonString(extras, "authType").equals("04|06") || JsonUtil.getJsonString(extras, "authType").equals("06|04")) {

                        string = getString(R.string.turn_off_device, petName);
                    }
                    // A visible warning is dismissed before the new one is built. In all three
                    // cases setWarnDialog runs once, so at most one warning from this path is
                    // shown at a time.
                    if (string != null) {
                        if (warnDialog == null) {
                            setWarnDialog(string);
                        } else if (warnDialog.isShowing()) {
                            warnDialog.dismiss();
                            setWarnDialog(string);
                        } else {
                            setWarnDialog(string);
                        }
                    }
                }

                // MGJ 通知
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_MGJ")) {
                    // An MGJ push is saved as a record with source tag "MGJ" and then announced
                    // with eventMgjNotify.
                    String desc = JsonUtil.getJsonString(extras, "desc");
                    String taskId = JsonUtil.getJsonString(extras, "taskId");
                    String time = JsonUtil.getJsonString(extras, "time");
                    String type = JsonUtil.getJsonString(extras, "type");
                    String typeName = JsonUtil.getJsonString(extras, "typeName");
                    String notifyId = JsonUtil.getJsonString(extras, "notifyId");
                    // petId stays "" when the push has no non-empty petId.
                    String petid = "";
                    if (!TextUtils.isEmpty(JsonUtil.getJsonString(extras, "petId"))) {
                        petid = JsonUtil.getJsonString(extras, "petId");
                    }
                    MgjBeanStore.saveBean(context, new MgjBean(time, desc, taskId, type, typeName, "MGJ", notifyId, petid));
                    EventBus2.getInstance().dispatch(EventKeys.eventMgjNotify, 0);

                } else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_SOS_GPS")) {
                    // The same defaults as NOTIFY_GPS apply ("GPS" and 30), and "NOTIFY_SOS_GPS"
                    // is passed as the type.
                    double latitude = JsonUtil.getJsonDouble(extras, "latitude");
                    double longitude = JsonUtil.getJsonDouble(extras, "longitude");
                    String gpsType = JsonUtil.getJsonString(extras, "gpsType");
                    String accuracy = JsonUtil.getJsonString(extras, "accuracy");
                    String gpsTimes = JsonUtil.getJsonString(extras, "gpsTimes");
                    String petId = JsonUtil.getJsonString(extras, "petId");
                    // The SOS coordinates are saved as decimal strings before the hook runs. For
                    // example, latitude 31.2 is stored as "31.2".
                    sp.edit().putString(PreferenceUtils.sosLatKey, "" + latitude).commit();
                    sp.edit().putString(PreferenceUtils.sosLongKey, "" + longitude).commit();
                    String termId = JsonUtil.getJsonString(extras, "termId");
                    if (TextUtils.isEmpty(gpsType)) {
                        gpsType = "GPS";
                    }
                    if (TextUtils.isEmpty(accuracy)) {
                        accuracy = "30";
                    }
                    getSosLatLong(latitude, longitude, "NOTIFY_SOS_GPS", termId, gpsTimes, gpsType, NumberParser.parseInt(accuracy), petId);
                }
                // 设备状态通知
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_FACILITY_IDEA")) {
                    // Each recognised device-state type is forwarded to getSosLatLong under its
                    // own name. Unrecognised types fall through all the branches and do nothing.
                    String type = JsonUtil.getJsonString(extras, "type");
                    if (type.equals("LIGHT_OPEN")) {
                        Logger.info("lightOPen=");
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        // LIGHT_OPEN and LIGHT_CLOSE also write a log line before forwarding.
                        getSosLatLong(0, 0, "LIGHT_OPEN", termId, "", "", 0, "");

                    } else if (type.equals("LIGHT_CLOSE")) {
                        Logger.info("lightOPLIGHT_CLOSEen=");
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "LIGHT_CLOSE", termId, "", "", 0, "");
                    } else if (type.equals("SOS_OPEN")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "SOS_OPEN", termId, "", "", 0, "");
                    } else if (type.equals("SOS_CLOSE")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "SOS_CLOSE", termId, "", "", 0, "");
                    } else if (type.equals("ENCLOSURE_OPEN")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "ENCLOSURE_OPEN", termId, "", "", 0, "");
                    } else if (type.equals("ENCLOSURE_CLOSE")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "ENCLOSURE_CLOSE", termId, "", "", 0, "");
                    } else if (type.equals("SCREEN_OPEN")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "SCREEN_OPEN", termId, "", "", 0, "");
                    } else if (type.equals("SCREEN_CLOSE")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "SCREEN_CLOSE", termId, "", "", 0, "");
                    } else if (type.equals("ULTRASONIC_OPEN")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "ULTRASONIC_OPEN", termId, "", "", 0, "");
                    } else if (type.equals("ULTRASONIC_CLOSE")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "ULTRASONIC_CLOSE", termId, "", "", 0, "");
                    } else if (type.equals("TERM_OPEN")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "TERM_OPEN", termId, "", "", 0, "");
                    } else if (type.equals("TERM_CLOSE")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "TERM_CLOSE", termId, "", "", 0, "");
                    } else if (type.equals("TERM_ONLINE")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "TERM_ONLINE", termId, "", "", 0, "");
                    } else if (type.equals("TERM_OFFLINE")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "TERM_OFFLINE", termId, "", "", 0, "");
                    } else if (type.equals("TERM_WEAR")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "TERM_WEAR", termId, "", "", 0, "");
                    } else if (type.equals("TERM_UNWEAR")) {
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "TERM_UNWEAR", termId, "", "", 0, "");
                    } else if (type.equals("TERM_CHARGR")) {//充电
                        // For charging pushes the power value rides in getSosLatLong's time
                        // argument.
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        String power = JsonUtil.getJsonString(extras, "power");
                        Logger.info("charging");
                        getSosLatLong(0, 0, "TERM_CHARGR", termId, power, "", 0, "");
                        // The event key carries its data inline. For example, termId "T1" and
                        // power "80" give eventCharge + "|T1|80", so listeners must split the key
                        // on "|".
                        EventBus2.getInstance().dispatch(EventKeys.eventCharge + "|" + termId + "|" + power, 0);
                    } else if (type.equals("TERM_UNCHARGR")) {//停止充电
                        Logger.info("uncharge");
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        String power = JsonUtil.getJsonString(extras, "power");
                        getSosLatLong(0, 0, "TERM_UNCHARGR", termId, power, "", 0, "");
                        EventBus2.getInstance().dispatch(EventKeys.eventCancelCharge + "|" + termId + "|" + power, 0);
                    } else if (type.equals("TERM_HOUSE")) {
                        Logger.info("house notify");
                        String termId = JsonUtil.getJsonString(extras, "termId");
                        getSosLatLong(0, 0, "TERM_HOUSE", termId, "", "", 0, "");
                    }
                } else if (JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_PET_FRIENDS_THUMBSUP") || JsonUtil.getJsonString(extras, "msgflag").equals("NOTIFY_PET_FRIENDS_COMMENT")) {
                    // Likes and comments on pet posts both dispatch the same event.
                    EventBus2.getInstance().dispatch(EventKeys.eventNotifyPetFriendsThumbsup, 0);
                }
                // 终端升级成功通知
                else if (JsonUtil.getJsonString(extras, "msgflag").equals("TERM_UP_SUCC")) {
                    // A successful terminal upgrade is only announced on the bus.
                    EventBus2.getInstance().dispatch(EventKeys.eventNotifyTermUpSucc, 0);
                }

            }
        }
    }

    /**
     * Both checkboxes start unchecked. On confirm, onCheckBox picks facility "03" or "04" and
     * oVCheckBox picks friendS "05" or "06", and editAccredit receives friendS + "|" + facility.
     * For example, both checked give "05|03" and neither gives "06|04".
     */
    private void setDialog(String authUserImg, String userName, final String authId) {

        final Dialog dialog = new Dialog(context, R.style.dialog_add);
        LayoutInflater inflater = LayoutInflater.from(context);
        AutoLinearLayout v = (AutoLinearLayout) inflater.inflate(R.layout.dialog_collaborative_relation, null);
        dialog.setCancelable(true);
        dialog.setContentView(v);

        TextView messageTV = (TextView) v.findViewById(R.id.text);
        final CheckBox onCheckBox = (CheckBox) v.findViewById(R.id.check_box_on);
        final CheckBox oVCheckBox = (CheckBox) v.findViewById(R.id.check_box_o_v);
        onCheckBox.setChecked(false);
        oVCheckBox.setChecked(false);

        AutoLinearLayout btnsure = (AutoLinearLayout) v.findViewById(R.id.btn_sure);
        CircleImageView iconImage = (CircleImageView) v.findViewById(R.id.iconImage);
        // The avatar loads only when a URL is given; otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(authUserImg)) {
            Glide.with(context).load(authUserImg).into(iconImage);
        }
        messageTV.setText(getString(R.string.authorization_pet, userName));
        btnsure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox state is read only when confirm is tapped. Closing the dialog any
                // other way sends no request.
                if (onCheckBox.isChecked()) {
                    facility = "03";
                } else {
                    facility = "04";
                }
                if (oVCheckBox.isChecked()) {
                    friendS = "05";
                } else {
                    friendS = "06";
                }
                dialog.dismiss();
                Logger.info("0505====" + facility + "  " + friendS);
                // The dialog is dismissed before the request starts.
                editAccredit(authId, friendS + "|" + facility);
            }
        });

        // The dialog window takes the full screen width in pixels and is centred.
        Window mWin = dialog.getWindow();
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = mWin.getAttributes();
        params.width = dm.widthPixels;

        mWin.setAttributes(params);
        mWin.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Written by the confirm click just before editAccredit reads them. The starting values match
     * the unchecked state.
     */
    String friendS = "06";
    String facility = "04";

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread through
     * setThread. Only success dispatches eventAdd; other outcomes are left to BaseObserver1.
     */
    private void editAccredit(String authId, String authType) {

        RetrofitFactory.getInstence().API().editAccredit(authId, authType)
                .compose(setThread())
                .subscribe(new BaseObserver1<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        EventBus2.getInstance().dispatch(EventKeys.eventAdd, 0);
                    }
                });
    }


    @Override
    public void onRecordFinished(String intentType, String termId, String language, String encodingAES) {

    }

    @Override
    public void onBind(String intentType, String data) {

    }

    @Override
    public void onUnbind() {

    }

    /**
     * Reached through EventBus2, where every BaseActivity registers in onCreate. eventCloseMain
     * finishes this screen, eventOutOffFence hides its banner, and other keys are ignored.
     */
    @Override
    public void notifyAllActivity(String key, int value) {
        if (key.equals(EventKeys.eventCloseMain)) {
            finish();
        } else if (key.equals(EventKeys.eventOutOffFence)) {
            rl_fence_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Both receivers listen for the same action through LocalBroadcastManager, so only broadcasts
     * sent through it within this app reach them. onDestroy unregisters the instances held in the
     * fields below.
     */
    public void registerMessageReceiver() {
        Logger.info(isForeground + "   main");
        mMessageReceiver = new MessageReceiver();
        mPushReceiver = new PushReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.tortevex.sherpa.PUSH_MESSAGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(mPushReceiver, filter);
    }

    private MessageReceiver mMessageReceiver;
    private PushReceiver mPushReceiver;


    /**
     * Returns null when the starting intent lacks the key.
     */
    public String getExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * Inflates into parentLinearLayout next to what is already there rather than replacing it, so
     * a second call adds a second layout.
     */
    @Override
    public void setContentView(int layoutResID) {

        // 填充到parentLinearLayout中
        LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true);
    }

    /**
     * Long toasts. The "" + conversion turns a null text into the string "null".
     */
    public void toast(int resId) {
        Toast.makeText(context, "" + context.getString(resId), Toast.LENGTH_LONG).show();
    }

    public void toast(Object text) {
        Toast.makeText(context, "" + text, Toast.LENGTH_LONG).show();
    }


    /**
     * Sends the stored juid and token ("" if absent) to the logout endpoint. Only on success does
     * it close screens, clear the stored session, reset the MyApplication globals, log out of
     * JMessage, reset the JPush tags and alias, and open LoginActivity.
     */
    public void setRlOutLogin() {

        RetrofitFactory.getInstence().API().outLogin(sp.getString(PreferenceUtils.juidKey, ""), sp.getString(PreferenceUtils.tokenKey, ""))
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {

                        toast(R.string.successfully_cancel_account);
                        close();
                        EventBus2.getInstance().dispatch(EventKeys.eventCloseMain, 0);
                        // Each key is cleared with its own commit, one synchronous write per line.
                        // oneValue is set to "1" and both bind statuses to "N".
                        sp.edit().putString(PreferenceUtils.juidKey, "").commit();
                        sp.edit().putString(PreferenceUtils.tokenKey, "").commit();
                        sp.edit().putString(PreferenceUtils.headImgUrlKey, "").commit();
                        sp.edit().putString(PreferenceUtils.accountNoKey, "").commit();
                        sp.edit().putString(PreferenceUtils.oneValue, "1").commit();
                        sp.edit().putString(PreferenceUtils.bindWbStatusKey, "N").commit();
                        sp.edit().putString(PreferenceUtils.bindWxStatusKey, "N").commit();

                        // The in-memory session copies are reset as well, and the fence banner is
                        // hidden for screens built later.
                        MyApplication.appState = 2;
                        MyApplication.token = "";
                        MyApplication.juid = "";
                        MyApplication.currentPetId = "";
                        MyApplication.fenceBannerHidden = true;

                        JMessageClient.logout();

                        // JPush tags are replaced by a set holding one empty string with sequence
                        // 1, and the alias is set to "". The callback only logs the result code.
                        Set<String> set = new HashSet<>();
                        set.add("");
                        JPushInterface.setTags(getApplicationContext(), 1, set);//设置标签

                        JPushInterface.setAlias(BaseActivity.this.context, "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int arg0, String arg1, Set<String> arg2) {
                                Logger.info(arg0 + "  nnnnnn+++++" + arg1);
                            }
                        });

                        Logger.info("jiguang logout, jiGunagIsLogin:" + sp.getString(PreferenceUtils.oneValue, ""));

                        MyApplication.appState = 2;

                        // LoginActivity starts before this screen finishes. close() broadcasts
                        // again so any opted-in screens still open also finish.
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                        close();

                        finish();
                    }
                });

    }

    /**
     * Cannot be dismissed with back or an outside tap. Its single button always logs out.
     */
    private void showDialog(String title, String message) {

        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {

                setRlOutLogin();
            }
        }).setCancelable(false).show().setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the most recently created activity, or null before any onCreate.
     */
    private static BaseActivity getInstance() {
        if (null != instance) {
            return instance;
        }

        return null;
    }

    /**
     * Sends a system broadcast with action "base_finish_activity". Every screen that called
     * registerClose finishes through broadcastReceiver, and this screen finishes directly.
     */
    public void close() {
        Intent intent = new Intent();
        intent.setAction("base_finish_activity");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Opt-in: only screens calling this react to close(). Setting bRegister lets onDestroy
     * unregister the receiver.
     */
    public void registerClose() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("base_finish_activity");
        registerReceiver(broadcastReceiver, filter);
        bRegister = true;
    }


    // 订阅在后台线程，回调在主线程
    public <T> ObservableTransformer<T, T> setThread() {
        // Builds a fresh transformer on each call, typed to the request's result, for use with
        // compose. Subscription runs on Schedulers.io() and callbacks run on the Android main
        // thread.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
