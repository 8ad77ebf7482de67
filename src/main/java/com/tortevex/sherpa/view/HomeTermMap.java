/*
 * Shows a connected tracker's pet on a small map whose gestures are switched off, and drives a
 * dialog that controls the device's fence, light, SOS, recording and circle settings. init must
 * run first: it binds the views, builds the dialog, sets up the map and seeds the saved
 * coordinates, and almost every other method reads the pet, term, dialog or map it sets. After
 * that, the PlayerController callbacks redraw the map (release, and checkPermission for GPS
 * pushes), copy the term into the dialog (stop), restyle the control button (setMuted) and open
 * the dialog (isPlaying). A successful button request changes the term locally and refreshes both
 * views. A recording request stores its id and posts a delayed status check, which repeats while
 * the server reports the recording as running.
 */
package com.tortevex.sherpa.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.CheckRecordBean;
import com.tortevex.sherpa.biz.bean.GpsBean;
import com.tortevex.sherpa.biz.bean.OperateBean;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.RecordBean;
import com.tortevex.sherpa.biz.bean.RecordInfoBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.bind.FacilityListener;
import com.tortevex.sherpa.listener.PlayerController;
import com.tortevex.sherpa.receiver.PushReceiver;
import com.tortevex.sherpa.ui.activity.CircleInfoActivity;
import com.tortevex.sherpa.ui.activity.FindPetActivity;
import com.tortevex.sherpa.ui.activity.MapFullActivity;
import com.tortevex.sherpa.ui.activity.RecordListActivity;
import com.tortevex.sherpa.util.CustomizeMarkerIcon;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.util.LocationHelper;
import com.tortevex.sherpa.util.MarkerUtil;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线设备的首页 地图界面
 */
public class HomeTermMap extends AutoFrameLayout implements PlayerController, View.OnClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, FacilityListener {
    /**
     * Id returned by the last successful start-record call; checkRecordStatus sends it to the
     * server when the delayed check fires.
     */
    public String recordId;
    /**
     * Set on detach when a status check was still queued, because detaching removes that message;
     * onAttachedToWindow reads it and posts a fresh check.
     */
    private boolean recordCheckPending = false;


    /**
     * Both are given by init and read by nearly every method, so nothing here may run before init.
     */
    private PetBean pet;
    private TermBean term;

    @BindView(R.id.map_view1)
    MapView mapView1;
    @BindView(R.id.iv_all_show)
    ImageView ivAllShow;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    /**
     * Taken from mapView1 in init; gestures are disabled there, so taps reach onMapClick and
     * onMarkerClick instead of moving the map.
     */
    private AMap aMap;
    /**
     * Rebuilt by updateMarkers only when latLngs has points; the fit-all path of updateMarkers
     * uses the most recent instance.
     */
    private MarkerUtil markerUtil;
    private ControlButton controlButton;
    /**
     * Background shape of the control button's bag layout; setMuted switches its fill between
     * colorNormal and colorAlert.
     */
    private GradientDrawable bagBackground;
    //设备的经纬度和上一次展示的经纬度,展示点的list
    private List<LatLng> latLngs = new ArrayList<>();
    //是否是危险状态的颜色值
    private static int colorNormal = 0xFF4E5164;
    private static int colorAlert = 0xFFEA6172;
    //上一次传入的显示状态
    private boolean visible = false;
    /**
     * The host context; it is cast to Activity for LocationHelper and for the permission request,
     * so it must be an Activity.
     */
    private Context context;
    //设备控制对话框
    private Dialog dialog;
    /**
     * A new receiver is made on each attach, with this view as its listener for push callbacks.
     */
    private PushReceiver pushReceiver;
    private LocationHelper locationHelper;
    //录音前需要申请的权限
    private String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Private "tortevex" preferences; they hold the saved latitude and longitude as strings and
     * the JSON list of the current recording.
     */
    private SharedPreferences prefs;
    /**
     * The buttons and labels below come from the dialog layout and are looked up in initDialog,
     * not by ButterKnife.
     */
    private ImageButton enclosureButton;
    private ImageButton lightButton;
    private ImageButton recordButton;
    private ImageButton sosButton;
    private ImageButton circleButton;
    private TextView powerText;
    private TextView enclosureText;
    private TextView lightText;
    private TextView recordText;
    private TextView sosText;
    private TextView offText;

    /**
     * Constructor for creating the view in code; init must still be called before use.
     */
    public HomeTermMap(Context context) {
        super(context);
        this.context = context;
        prefs = context.getSharedPreferences("tortevex",
                Context.MODE_PRIVATE);
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public HomeTermMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        prefs = context.getSharedPreferences("tortevex",
                Context.MODE_PRIVATE);
    }

    @Override
    public void start() {
    }

    /**
     * Only GPS pushes, plain or SOS, redraw the map; any other type is ignored, and the method
     * returns false in every case.
     */
    @Override
    public boolean checkPermission(String deviceId, String type) {
        if (type.equals("NOTIFY_GPS") || type.equals("NOTIFY_SOS_GPS")) {
            refreshPetLocation();
        }
        return false;
    }

    /**
     * Copies the term's state into the dialog widgets. For example, charge "Y" and power 80 give
     * the charging label followed by "80%". A null or "0" fence value leaves the fence widgets
     * untouched, while a null or "0" SOS value only greys the SOS label.
     */
    @Override
    public void stop() {
        if (term.getCharge().equals("Y")) {
            powerText.setText(context.getResources().getString(R.string.device_info_power_charging) + term.getPower() + "%");

        } else {
            powerText.setText(context.getResources().getString(R.string.device_info_power) + term.getPower() + "%");
        }
        if (term.getEnclosure() != null && !term.getEnclosure().equals("0")) {
            if (term.getEnclosure().equals("Y")) {
                enclosureButton.setBackgroundResource(R.mipmap.device_fence_open);
                enclosureText.setText(R.string.term_state_on);
            } else {
                enclosureText.setText(R.string.term_state_off);
                enclosureButton.setBackgroundResource(R.mipmap.device_fence_close);
            }
        }
        if (term.getSos() != null && !term.getSos().equals("0")) {
            if (term.getSos().equals("Y")) {
                sosButton.setBackgroundResource(R.mipmap.alerted);
                sosText.setText(R.string.term_state_on);
            } else {
                sosButton.setBackgroundResource(R.mipmap.help_close);
                sosText.setText(R.string.term_state_off);
            }
        } else {
            sosText.setTextColor(context.getResources().getColor(R.color.gary_c));
        }
        if (term.getLight().equals("Y")) {
            lightText.setText(R.string.term_state_on);
            lightButton.setBackgroundResource(R.mipmap.light_opened);
        } else {
            lightText.setText(R.string.term_state_off);
            lightButton.setBackgroundResource(R.mipmap.light_closed);
        }

    }

    /**
     * Opens the device control dialog; the return value is always false.
     */
    @Override
    public boolean isPlaying() {
        dialog.show();
        return false;
    }

    /**
     * Full refresh: dialog widgets, then the map, then the control button with the last visibility
     * passed to setMuted.
     */
    @Override
    public void release() {
        stop();
        refreshPetLocation();
        setMuted(visible);

    }

    /**
     * The order matters: views are bound before mapView1 is used, mapView1.onCreate runs before
     * getMap, and the dialog is built before anything fills in its widgets.
     */
    @Override
    public void init(Context context, Bundle savedInstanceState, ControlButton controlButton, PetBean pet, TermBean term) {
        ButterKnife.bind(this, this);
        this.context = context;
        this.pet = pet;
        this.term = term;
        this.controlButton = controlButton;
        bagBackground = (GradientDrawable) controlButton.getRlBag().getBackground();
        mapView1.onCreate(savedInstanceState);
        initDialog();

        aMap = mapView1.getMap();
        // With zoom, scroll, rotate and tilt all off, the map stays fixed on what
        // refreshPetLocation shows.
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        aMap.getUiSettings().setGestureScaleByMapCenter(false);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);

        ivAllShow.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        //初始化sp保存的坐标
        if (prefs.getString(PreferenceUtils.latKey, null) == null || prefs.getString(PreferenceUtils.longKey, null) == null) {
            prefs.edit().putString(PreferenceUtils.latKey, "0.0").commit();
            prefs.edit().putString(PreferenceUtils.longKey, "0.0").commit();
        }
        // The cast requires the host context to be an Activity.
        locationHelper = new LocationHelper((Activity) context);
        locationHelper.locate(true);

    }


    /**
     * When visible is false nothing is changed, and the button keeps its earlier look. When it is
     * true, each later check overrides the earlier image: bag, then light, no-wear, offline sleep,
     * powered off, and finally SOS alert. For example, with the light on and SOS on, the result is
     * the alert image on the alert color. Only the offline case hides the progress bar, but a
     * later off or SOS case shows it again.
     */
    @Override
    public void setMuted(boolean visible) {
        //判断当前是否需要显示该控制按钮
        this.visible = visible;
        if (visible) {
            if ("Y".equals(term.getControlAuth())) {
                controlButton.setVisibility(VISIBLE);
                // The off label is hidden again on every pass and shown only when isOff is "Y".
                offText.setVisibility(GONE);
                controlButton.getBagImage().setBackgroundResource(R.mipmap.bag);
                controlButton.getProgressBar().setVisibility(VISIBLE);
                if (term.getLight().equals("Y")) {
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.light);
                    controlButton.getProgressBar().setVisibility(VISIBLE);
                }
                if (term.getIsWear().equals("N")) {
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.no_wear);
                    controlButton.getProgressBar().setVisibility(VISIBLE);
                }
                if (term.getOnline().equals("N")) {
                    controlButton.getProgressBar().setVisibility(INVISIBLE);
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.sleep);
                }
                if (term.getIsOff().equals("Y")) {
                    offText.setVisibility(VISIBLE);
                    controlButton.getProgressBar().setVisibility(VISIBLE);
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.off);
                }
                if (term.getSos().equals("Y")) {
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.alert);
                    controlButton.getProgressBar().setVisibility(VISIBLE);
                    bagBackground.setColor(colorAlert);
                } else {
                    bagBackground.setColor(colorNormal);
                }
                // The progress bar shows the battery level, for example 80 for term power 80.
                controlButton.getProgressBar().setProgress(term.getPower());
            } else {
                // Users without control rights ("Y") get no control button at all.
                controlButton.setVisibility(GONE);
            }
        }

    }


    /**
     * Handles the map overlay buttons and the dialog buttons. Each toggle sends the opposite of
     * the term's current state; for example, light "Y" sends LIGHT_CLOSE.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_show:
                updateMarkers(false);
                break;
            case R.id.rl_share:
                openFindPet();
                break;
            case R.id.btn_enclosure:
                // Only the fence toggle stores the current pet and term ids in application state
                // before its request.
                MyApplication.currentPetId=pet.getId();
                MyApplication.currentTermId=term.getTermId();
                if (term.getEnclosure().equals("Y")) {
                    operateTerm("ENCLOSURE_CLOSE");
                } else {
                    operateTerm("ENCLOSURE_OPEN");
                }

                break;
            case R.id.btn_sos:
                if (term.getSos().equals("Y")) {
                    operateTerm("SOS_CLOSE");
                } else {
                    operateTerm("SOS_OPEN");
                }
                break;
            case R.id.btn_light:
                if (term.getLight().equals("Y")) {
                    operateTerm("LIGHT_CLOSE");
                } else {
                    operateTerm("LIGHT_OPEN");
                }
                break;
            case R.id.btn_record:
                // "0" marks a recording started from this button; startRecord3 shows its waiting
                // dialog only in that case.
                MyApplication.runningRecordId = "0";
                checkPermissionThenRecord();
                break;
            case R.id.btn_circle:
                Intent circle = new Intent(getContext(), CircleInfoActivity.class);
                 circle.putExtra("termId",term.getTermId());
                circle.putExtra("petId",pet.getId());
                context.startActivity(circle);
                break;

        }
    }

    /**
     * Any earlier receiver is unregistered before a new one is made, so only one receiver from
     * this view is registered at a time.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pushReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction("com.tortevex.sherpa.PUSH_MESSAGE");
        pushReceiver = new PushReceiver(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(pushReceiver, intentFilter);
        if (recordCheckPending) {
            // A check left over from detaching is posted again with the full 30-second delay.
            recordCheckPending = false;
            scheduleRecordCheck();
        }
    }

    /**
     * Both bind callbacks only close the control dialog if it is open.
     */
    @Override
    public void onBind(String deviceId, String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public void onUnbind() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * hasMessages is read before removeMessages, so the flag records whether a check was still
     * waiting. The map is destroyed here, which ties its lifetime to this view's attachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        recordCheckPending = recordTimeoutHandler.hasMessages(0);
        recordTimeoutHandler.removeMessages(0);
        mapView1.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        openFullMap();
    }

    /**
     * Returning false lets the map run its default marker handling after the full map opens.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        openFullMap();
        return false;
    }

    @Override
    public void onPause() {
        mapView1.onPause();
    }


    @Override
    public void onResume() {
        mapView1.onResume();
    }


    /**
     * Concatenating with "" turns any value into text, so a null message shows as "null".
     */
    public void showToast(Object obj) {
        Toast.makeText(context, "" + (obj), Toast.LENGTH_LONG).show();
    }


    /**
     * Without GPS data nothing opens. Otherwise the pet's map position goes out as "lat|lng", for
     * example "30.5|114.3", and the accuracy goes out as a string.
     */
    private void openFullMap() {
        if (term.getGpsData() != null) {
            LatLng sosLatLng = getPetLatLng();
            Intent mapIndent = new Intent(context, MapFullActivity.class);
            mapIndent.putExtra("petId", pet.getId());
            mapIndent.putExtra("petHeadUrl", pet.getHeadImgUrl());
            mapIndent.putExtra("accuracy", term.getGpsData().getAccuracy() + "");
            mapIndent.putExtra("petName", pet.getName());
            mapIndent.putExtra("locationTime", TimeUtil.formatTimeAgo(term.getGpsData().getTime()));
            mapIndent.putExtra("termId", term.getTermId());
            mapIndent.putExtra("sosLatlng", sosLatLng.latitude + "|" + sosLatLng.longitude);
            context.startActivity(mapIndent);

        }
    }

    /**
     * Asks the server to start recording. On flag "0000" the id is stored, the button shows
     * running, and a status check is scheduled; any other flag shows the server message.
     */
    private void startRecord3() {
        RetrofitFactory.getInstence().API()
                .startRecord(term.getTermId(),pet.getId())
                .compose(schedulerTransformer())
                .subscribe(new Observer<BaseEntity<RecordBean.ResultBean>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Shows the waiting dialog only when the recording was started from the
                        // button, where runningRecordId was set to "0".
                        if (MyApplication.runningRecordId.equals("0")) {
                            ProgressDialog.show(context, false, "1");
                        }

                    }

                    @Override
                    public void onNext(BaseEntity<RecordBean.ResultBean> resultBaseEntity) {
                        ProgressDialog.cancle();
                        if (resultBaseEntity.getFlag().equals("0000")) {
                            showRecordRunning();

                            // Replaces the start dialog with the waiting-for-recording dialog,
                            // which stays open until a status check or a finished-record push
                            // closes it.
                            ProgressDialog.show(context, false, "5");
                            // The record id is kept both here, for checkRecordStatus, and in the
                            // application state. That makes runningRecordId differ from "0" while the
                            // recording is pending.
                            recordId = resultBaseEntity.getResult().getRecordId();
                            MyApplication.runningRecordId = resultBaseEntity.getResult().getRecordId();
                            scheduleRecordCheck();
                            List<RecordInfoBean> list = new ArrayList<>();
                            list.clear();
                            RecordBean.ResultBean result3Bean = resultBaseEntity.getResult();
                            // The saved entry is blanked and then rewritten as a one-item JSON
                            // list that describes only this recording.
                            prefs.edit().putString(PreferenceUtils.tapeBeanKey, "").commit();
                            list.add(new RecordInfoBean(result3Bean.getRecordId(),
                                    result3Bean.getPetName(),
                                    result3Bean.getTermId(),
                                    result3Bean.getPetId(),
                                    result3Bean.getPetHeadImg(),
                                    result3Bean.getStatus(),
                                    result3Bean.getCreateDate()));
                            prefs.edit().putString(PreferenceUtils.tapeBeanKey, new Gson().toJson(list)).commit();
                        } else {
                            showToast(resultBaseEntity.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialog.cancle();
                        NetworkErrorToaster.showNetworkError(e, context);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Clears the map and redraws it. The accuracy circle has the GPS accuracy as its radius, or 0
     * without GPS data. The pet marker is drawn at the pet's position, the saved-location icon is
     * drawn only when both saved coordinates are non-zero, and the camera then centers on the pet.
     */
    private void refreshPetLocation() {
        LatLng petLatLng = getPetLatLng();

        LatLng termLatLng = new LatLng(Double.valueOf(prefs.getString(PreferenceUtils.latKey, "")), Double.valueOf(prefs.getString(PreferenceUtils.longKey, "")));


        latLngs.clear();
        aMap.clear();
        if (petLatLng != null && aMap != null) {
            latLngs.add(petLatLng);
            // The saved point joins latLngs unless both coordinates are zero. For example, (0.0,
            // 114.3) is added here but gets no icon below, because the icon needs both coordinates
            // to be non-zero.
            if (!(termLatLng.longitude == 0 && termLatLng.latitude == 0)) {
                latLngs.add(termLatLng);
            }
        }


        CustomizeMarkerIcon customizeMarkerIcon = new CustomizeMarkerIcon(context);

        //绘制精度范围
        aMap.addCircle(new CircleOptions().center(petLatLng)
                .radius(term.getGpsData() != null ? term.getGpsData().getAccuracy() : 0).strokeColor(0).fillColor(0x3058ACED)
                .strokeWidth(DisplayUtil.scaleToScreenAlt(context, 3)));

        //绘制宠物头像和保存坐标的标记
        customizeMarkerIcon.addCustomMarker(petLatLng, aMap, pet.getHeadImgUrl());
        if (!(termLatLng.latitude == 0) && !(termLatLng.longitude == 0)) {
        customizeMarkerIcon.addIconMarker(aMap, termLatLng);
        }
        updateMarkers(true);

    }

    /**
     * isSingle true moves the camera to the pet at zoom 18 with no bearing or tilt; false lets
     * markerUtil fit the stored points.
     */
    private void updateMarkers(boolean isSingle) {
        LatLng petLatLng = getPetLatLng();
        if (latLngs != null && latLngs.size() > 0) {
            markerUtil = new MarkerUtil(latLngs, aMap, petLatLng);
        }
        if (isSingle) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(petLatLng,
                            18.0F, 0f, 0f)));
        } else {
            markerUtil.zoomToMirroredPoints();
        }
    }


    /**
     * 获取手表的高德地图GPS经纬度
     */
    private LatLng getPetLatLng() {

        LatLng petLatLng = null;
        if (term.getGpsData() != null) {
            GpsBean gps = term.getGpsData();
            if (gps.getUptype().equals("GPS")) {
                //转换为高德地图坐标
                petLatLng = CoordinateUtil.gpsToAmap(context, Double.valueOf(gps.getLatitude()),Double.valueOf(gps.getLongitude()));

            } else {
                //转换为LatLng对象
                petLatLng = new LatLng(Double.valueOf(gps.getLatitude()), Double.valueOf(gps.getLongitude()));
            }
        }
        if (petLatLng == null) {
            petLatLng = new LatLng(Double.valueOf(prefs.getString(PreferenceUtils.latKey, "")), Double.valueOf(prefs.getString(PreferenceUtils.longKey, "")));
        }
        return petLatLng;
    }

    /**
     * Only a non-empty tape id resets the record button, closes the waiting dialog and opens the
     * recording list.
     */
    @Override
    public void onRecordFinished(String deviceId, String tapeBeanId, String status, String message) {
        if (!TextUtils.isEmpty(tapeBeanId)) {
            showRecordStopped();
            ProgressDialog.cancle();
            Intent recordlistintent = new Intent(context, RecordListActivity.class);
            context.startActivity(recordlistintent);

        }
    }

    /**
     * Posts message 0 after 30,000 ms. Each call queues its own message, so repeated calls lead to
     * repeated checks.
     */
    public void scheduleRecordCheck() {
        recordTimeoutHandler.sendEmptyMessageDelayed(0, 30 * 1000);
    }

    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that constructs the
     * view.
     */
    private Handler recordTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Queries the status only while a recording is pending (runningRecordId not "0") and
                // recordCancelInFlight is false.
                if (!MyApplication.runningRecordId.equals("0") && !MyApplication.recordCancelInFlight) {
                    checkRecordStatus();
                }
            }
        }
    };

    /**
     * Network work runs on the io scheduler and results arrive on the main thread, so the
     * callbacks can touch views.
     */
    public <T> ObservableTransformer<T, T> schedulerTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }

        };
    }

    /**
     * Replaces any open dialog with the status-check dialog, then asks the server about recordId.
     */
    private void checkRecordStatus() {
        ProgressDialog.cancle();
        ProgressDialog.show(context, false, "6");

        RetrofitFactory.getInstence().API()
                .checkRecord(recordId)
                .compose(schedulerTransformer())
                .subscribe(new Observer<BaseEntity<CheckRecordBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<CheckRecordBean.ResultBean> checkRecordAckBeanBaseEntity) {

                        if (checkRecordAckBeanBaseEntity.getFlag().equals("0000")) {
                            // The button is reset first on every successful reply, so only status
                            // "1", still recording, turns it back on and schedules another check
                            // in 30 seconds. Status "9" just closes the dialog, and "2", "3" and
                            // "4" show the busy-queue, busy or offline message.
                            showRecordStopped();
                            if (checkRecordAckBeanBaseEntity.getResult().getStatus().equals("9")) {
                                ProgressDialog.cancle();

                            } else if (checkRecordAckBeanBaseEntity.getResult().getStatus().equals("1")) {
                                ProgressDialog.cancle();
                                ProgressDialog.show(context, false, "5");
                                showRecordRunning();
                                scheduleRecordCheck();
                            } else if (checkRecordAckBeanBaseEntity.getResult().getStatus().equals("2")) {
                                showToast(context.getString(R.string.device_tape_queue_busy));
                                ProgressDialog.cancle();
                                showRecordStopped();

                            } else if (checkRecordAckBeanBaseEntity.getResult().getStatus().equals("3")) {
                                showToast(context.getString(R.string.device_tape_busy));
                                ProgressDialog.cancle();
                                showRecordStopped();

                            } else if (checkRecordAckBeanBaseEntity.getResult().getStatus().equals("4")) {
                                showToast(context.getString(R.string.device_tape_offline));
                                ProgressDialog.cancle();
                                showRecordStopped();

                            }
                        } else {
                            showToast(checkRecordAckBeanBaseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetworkErrorToaster.showNetworkError(e, getContext());
                        ProgressDialog.cancle();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * On success the term is changed to match the request, for example LIGHT_OPEN sets light to
     * "Y". SOS requests also close the dialog, and then the dialog widgets and the control button
     * are refreshed from the new term.
     */
    private void operateTerm(String type) {
        RetrofitFactory.getInstence().API()
                .OperateTerm(this.term.getTermId(),  pet.getId(),type)
                .compose(schedulerTransformer())
                .subscribe(new BaseObserver<OperateBean.ResultBean>(getContext()) {
                    @Override
                    protected void onSuccees(BaseEntity<OperateBean.ResultBean> result) throws Exception {
                        OperateBean.ResultBean resultBaseEntity = result.getResult();
                            if (type.equals("ENCLOSURE_CLOSE")) {
                                term.setEnclosure("N");
                            } else if (type.equals("ENCLOSURE_OPEN")) {
                                term.setEnclosure("Y");
                            } else if (type.equals("LIGHT_CLOSE")) {
                                term.setLight("N");
                            } else if (type.equals("LIGHT_OPEN")) {
                                term.setLight("Y");
                            } else if (type.equals("SOS_CLOSE")) {
                                dialog.dismiss();
                                term.setSos("N");
                            } else if (type.equals("SOS_OPEN")) {
                                dialog.dismiss();
                                term.setSos("Y");
                            }
                            stop();
                            setMuted(visible);

                    }

                });
    }

    private void showRecordStopped() {
        recordButton.setBackgroundResource(R.mipmap.btn_recorder);
        recordText.setText(R.string.term_state_off);

    }

    private void showRecordRunning() {
        recordButton.setBackgroundResource(R.mipmap.btn_recorder_limit);
        recordText.setText(R.string.term_state_on);

    }

    /**
     * When PermissionHelper reports that runtime permissions apply, storage permission is
     * requested first and recording starts only once it is granted; otherwise a toast explains the
     * refusal.
     */
    private void checkPermissionThenRecord() {
        if (PermissionHelper.needsRuntimePermission()) {
            PermissionHelper.getInstance().requestPermissions((Activity) context, permissions, new PermissionHelper.PermissionCallback() {
                @Override
                public void forbidPermissions() {
                    showToast(context.getString(R.string.permission_forbid_storage));
                }

                @Override
                public void passPermissons() {
                    startRecord3();
                }

            });
        } else {
            startRecord3();
        }
    }


    /**
     * Builds the control dialog once. Its buttons send clicks to onClick, and its window is
     * centered and as wide as the screen.
     */
    private void initDialog() {

        dialog = new Dialog(getContext(), R.style.NoDimDialog);
        AutoRelativeLayout dialogLayout = (AutoRelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_devices, null);
        dialog.setCancelable(true);
        dialog.setContentView(dialogLayout);
        enclosureButton = (ImageButton) dialogLayout.findViewById(R.id.btn_enclosure);
        lightButton = (ImageButton) dialogLayout.findViewById(R.id.btn_light);
        recordButton = (ImageButton) dialogLayout.findViewById(R.id.btn_record);
        sosButton = (ImageButton) dialogLayout.findViewById(R.id.btn_sos);
        circleButton = (ImageButton) dialogLayout.findViewById(R.id.btn_circle);
        sosText = (TextView) dialogLayout.findViewById(R.id.tv_sos);
        powerText = (TextView) dialogLayout.findViewById(R.id.tv_power);
        enclosureText = (TextView) dialogLayout.findViewById(R.id.tv_enclosure);
        recordText = (TextView) dialogLayout.findViewById(R.id.tv_record);
        lightText = (TextView) dialogLayout.findViewById(R.id.tv_light);
        offText = (TextView) dialogLayout.findViewById(R.id.tv_off);


        enclosureButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        sosButton.setOnClickListener(this);
        circleButton.setOnClickListener(this);
        Window dialogWindow = dialog.getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        // Width comes from the default display's metrics, so the dialog spans the full screen
        // width.
        p.width = d.widthPixels; // 宽度设置为屏幕
        dialogWindow.setAttributes(p);


        dialogWindow.setGravity(Gravity.CENTER);
    }


    /**
     * Opens the find-pet screen for this pet and device.
     */
    private void openFindPet() {
        Intent intent = new Intent(context, FindPetActivity.class);
        intent.putExtra("petId", pet.getId());
        intent.putExtra("termId", term.getTermId());
        context.startActivity(intent);
    }
}
