/*
 * Shows a home-screen card for one pet and its tracking terminal: a map marker at the terminal's
 * last fix, daily calorie, exercise and sleep figures, a notice list, and a full-width button
 * panel dialog for fence, light, SOS and recording commands. The host calls init with the pet,
 * terminal and control button, then release to fill the views from the TermBean. Clicks and push
 * callbacks (through a PushReceiver registered while the view is attached) send Retrofit requests
 * through ioToMainTransformer, so each result is handled on the main thread. Command results
 * change fields of the shared TermBean, then stop redraws the panel and setMuted redraws the
 * control button. Recording state is shared through MyApplication.runningRecordId and
 * recordCancelInFlight, and checkHandler polls the recording status every 30 seconds for as long
 * as the server reports status "1".
 */
package com.tortevex.sherpa.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.adapter.NoticeAdapter;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.CheckRecordBean;
import com.tortevex.sherpa.biz.bean.GpsBean;
import com.tortevex.sherpa.biz.bean.OperateBean;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.PositionBean;
import com.tortevex.sherpa.biz.bean.RecordBean;
import com.tortevex.sherpa.biz.bean.RecordInfoBean;
import com.tortevex.sherpa.biz.bean.SportBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.ProgressDialog;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.RetrofitFactoryForMap;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.bind.FacilityListener;
import com.tortevex.sherpa.listener.PlayerController;
import com.tortevex.sherpa.receiver.PushReceiver;
import com.tortevex.sherpa.ui.activity.CircleDetailsActivity;
import com.tortevex.sherpa.ui.activity.CircleInfoActivity;
import com.tortevex.sherpa.ui.activity.MapActivity;
import com.tortevex.sherpa.ui.activity.MapFullActivity;
import com.tortevex.sherpa.ui.activity.RecordListActivity;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.util.CustomizeMarkerIcon;
import com.tortevex.sherpa.util.DateUtils;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.LocationHelper;
import com.tortevex.sherpa.util.NetworkErrorToaster;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on its own views and on the dialog buttons, and implements the FacilityListener
 * and PlayerController callbacks. Several callbacks (isPlaying, setMuted, start, stop, release,
 * checkPermission) do card-specific work that is described on each method.
 */
public class HomeTermCircle extends AutoLinearLayout implements View.OnClickListener, FacilityListener,
        PlayerController {
    /**
     * Re-created and registered on every attach, and unregistered on detach.
     */
    private PushReceiver pushReceiver;
    /**
     * Set by both constructors and again by init. It is cast to Activity for permission requests
     * and for LocationHelper, so init must receive an Activity context.
     */
    private Context context;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rl_refresh)
    AutoRelativeLayout rl_refresh;
    @BindView(R.id.iv_qi)
    ImageView iv_qi;
    /**
     * Taken from mapView in init. drawPetMarker clears it and redraws it on every call.
     */
    private AMap aMap;
    @BindView(R.id.tv_sport_kilocalorie)
    TextView tvSumKilocalorie;
    @BindView(R.id.tv_status_kilocalorie)
    TextView tvCurrentKilocalorie;
    @BindView(R.id.tv_exercise_time)
    TextView tvExerciseTime;

    @BindView(R.id.tv_location_time)
    TextView tvLocationTime;
    @BindView(R.id.tv_sleep)
    TextView tvSleep;
    @BindView(R.id.tv_sport)
    TextView tvSport;
    @BindView(R.id.tv_progress_five)
    TextView tvProgressFive;
    @BindView(R.id.tv_progress_one)
    TextView tvProgressOne;
    @BindView(R.id.simple_progressbar)
    SimpleProgressbar simpleProgressBar;

    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.lv_nofity)
    NoListView lvNofity;
    @BindView(R.id.ll_map)
    AutoLinearLayout llMap;
    @BindView(R.id.ll_activity)
    AutoLinearLayout llActivity;
    /**
     * Only the two-argument constructor sets this. The fallback in getPetLatLng and the tape
     * record written by startRecord2 both read it.
     */
    private SharedPreferences preferences;
    /**
     * Supplied by init. setMuted sets its visibility, image and progress.
     */
    private ControlButton controlButton;
    /**
     * Shared terminal state. operateTerm and refreshPetPosition change its fields in place, and
     * stop, setMuted and release draw from it.
     */
    private TermBean term;
    private PetBean pet;
    /**
     * setMuted applies these to bagDrawable: colorSos when term.getSos() is "Y", colorNormal
     * otherwise.
     */
    private static int colorNormal = 0xFF4E5164;
    private static int colorSos = 0xFFEA6172;
    /**
     * Background of the control button's bag view. It is cast in init so that setMuted can
     * recolour it with setColor.
     */
    private GradientDrawable bagDrawable;
    /**
     * Panel built by setupDialog. isPlaying shows it, and onBind, onUnbind, onDetachedFromWindow,
     * SOS commands and cancelRecord2 dismiss it.
     */
    private Dialog dialog;
    private ImageButton sosButton;
    private ImageButton lightButton;
    private ImageButton recordButton;
    private ImageButton enclosureButton;
    private ImageButton infoButton;
    private TextView enclosureText;
    private TextView lightText;
    private TextView recordText;
    private TextView sosText;
    private TextView powerText;
    private TextView offText;
    /**
     * Last value passed to setMuted. operateTerm and release pass it back in, so the control
     * button is redrawn from the new term state without changing its on/off mode.
     */
    private boolean controlOn = false;
    /**
     * Created in init with the Activity, and locate(true) is called on it straight away.
     */
    private LocationHelper locator;
    /**
     * Requested before a recording starts, but only on devices where PermissionHelper reports that
     * runtime permissions are needed.
     */
    private String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Set from the startRecord2 response. checkRecord2 sends this id on every poll.
     */
    public String recordId;
    /**
     * Set on detach when a poll was still queued, so that onAttachedToWindow can queue it again.
     */
    private boolean recordCheckPending = false;

    /**
     * Message 0 polls the recording status. It only runs while a recording id is stored
     * (runningRecordId is not "0") and no cancel is in flight. The cancel listener in init sets
     * recordCancelInFlight to true, and cancelRecord2 sets it back to false in every outcome.
     */
    private Handler checkHandler = new Handler() {
        public void handleMessage(Message msg) {
            // equals is called on runningRecordId, so that global must hold a string. The code
            // resets it to "0" and never to null.
            if (msg.what == 0 && (!MyApplication.runningRecordId.equals("0")) && (!MyApplication.recordCancelInFlight)
                    ) {
                checkRecord2();
            }
        }

        ;
    };
    /**
     * Loaded in init with a linear interpolator. The refresh click starts it, and every callback
     * of refreshPetPosition clears it.
     */
    private Animation refreshAnimation;

    /**
     * Each call queues one more message 0; calls are not merged. removeMessages(0) in
     * cancelRecord2 and on detach drops all queued polls at once.
     */
    public void scheduleRecordCheck() {
        checkHandler.sendEmptyMessageDelayed(0, 30 * 1000L);
    }


    /**
     * Called once from init. stop, setMuted and the record-button helpers use the views it looks
     * up, so none of them may run before init. The five panel buttons all send their clicks to
     * this view's onClick.
     */
    private void setupDialog() {
        dialog = new Dialog(getContext(), R.style.BaseDialogStyle);
        RelativeLayout layout = (AutoRelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_button_panel, null);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        enclosureButton = (ImageButton) layout.findViewById(R.id.enclosure_btn);
        lightButton = (ImageButton) layout.findViewById(R.id.light_btn);
        recordButton = (ImageButton) layout.findViewById(R.id.record_btn);
        sosButton = (ImageButton) layout.findViewById(R.id.sos_btn);
        infoButton = (ImageButton) layout.findViewById(R.id.info_btn);

        sosText = (TextView) layout.findViewById(R.id.sos_status);
        powerText = (TextView) layout.findViewById(R.id.power);
        enclosureText = (TextView) layout.findViewById(R.id.enclosure_status);
        recordText = (TextView) layout.findViewById(R.id.record_status);
        lightText = (TextView) layout.findViewById(R.id.light_status);
        offText = (TextView) layout.findViewById(R.id.off_status);
        enclosureButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        sosButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);


        // Window attributes are changed after setContentView. Only the width is set, to the
        // display's width in pixels; the height stays as the layout gives it.
        Window dialogWindow = dialog.getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.widthPixels; // 宽度设置为屏幕
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * This constructor stores only the context and leaves preferences unset.
     */
    public HomeTermCircle(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The XML constructor also loads the "tortevex" preferences that getPetLatLng and startRecord2
     * read and write.
     */
    public HomeTermCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        preferences = context.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
    }


    /**
     * Map, activity and info clicks open screens with the pet and terminal ids. Refresh asks for a
     * new position. The enclosure, light and SOS buttons send the opposite of the terminal's
     * current flag, and the record button starts a recording.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_map:
                Intent intent = new Intent(getContext(), MapActivity.class);
                intent.putExtra("petId", pet.getId());
                intent.putExtra("imgURL", pet.getHeadImgUrl());
                intent.putExtra("termId", term.getTermId());
                intent.putExtra("petName", pet.getName());
                // The time extra is a relative-time string, or "" when the terminal has no GPS
                // data.
                intent.putExtra("time", term.getGpsData() == null ? "" : TimeUtil.formatTimeAgo(term.getGpsData().getTime()));
                intent.putExtra("fenceStatus", term.getEnclosure());
                context.startActivity(intent);
                break;
            case R.id.ll_activity:
                // A second tap that isFastDoubleClick reports as too fast returns early, so the
                // details screen opens only once.
                if (DoubleClickGuard.isFastDoubleClick(R.id.ll_activity)) {
                    return;
                }
                intent = new Intent(getContext(), CircleDetailsActivity.class);
                intent.putExtra("petId", pet.getId());
                intent.putExtra("termId", term.getTermId());
                intent.putExtra("imgUrl", pet.getHeadImgUrl());
                intent.putExtra("petName", pet.getName());
                context.startActivity(intent);
                break;
            case R.id.rl_refresh:
                // The current pet and terminal are stored in the MyApplication globals before the
                // request. The false argument marks the refresh as user-initiated, so server error
                // messages are toasted.
                MyApplication.currentPetId = pet.getId();
                MyApplication.currentTermId = term.getTermId();
                ivRefresh.startAnimation(refreshAnimation);
                refreshPetPosition(pet.getId(), term.getTermId(), "1", false);
                break;
            case R.id.enclosure_btn:
                MyApplication.currentPetId = pet.getId();
                MyApplication.currentTermId = term.getTermId();
                // "Y" means the flag is on, so the click sends the closing action; any other value
                // sends the opening action. The flag must not be null here, and the same rule
                // holds for light and SOS below.
                if (term.getEnclosure().equals("Y")) {
                    operateTerm("ENCLOSURE_CLOSE");
                } else {
                    operateTerm("ENCLOSURE_OPEN");
                }
                break;
            case R.id.light_btn:
                if (term.getLight().equals("Y")) {
                    operateTerm("LIGHT_CLOSE");
                } else {
                    operateTerm("LIGHT_OPEN");
                }
                break;
            case R.id.record_btn:
                // Resetting the id to "0" stops queued polls from running checkRecord2, and it
                // makes startRecord2's onSubscribe show progress dialog "1", which happens only
                // when the id is "0".
                MyApplication.runningRecordId = "0";
                requestPermissionAndRecord();
                break;
            case R.id.sos_btn:
                if (term.getSos().equals("Y")) {
                    operateTerm("SOS_CLOSE");
                } else {
                    operateTerm("SOS_OPEN");
                }
                break;
            case R.id.info_btn:
                intent = new Intent(getContext(), CircleInfoActivity.class);
                intent.putExtra("termId", term.getTermId());
                intent.putExtra("petId", pet.getId());
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Called when an SOS_OPEN push arrives for this terminal. The position comes from
     * getPetLatLng, so it falls back to the stored location when the terminal has no fix.
     */
    private void openFullMap() {
        LatLng petLatLng = getPetLatLng();
        Intent intent = new Intent(context, MapFullActivity.class);
        intent.putExtra("petId", pet.getId());
        intent.putExtra("petHeadUrl", pet.getHeadImgUrl());
        intent.putExtra("accuracy", term.getGpsData().getAccuracy());
        intent.putExtra("petName", pet.getName());
        intent.putExtra("locationTime", term.getGpsData() == null ? "" : TimeUtil.formatTimeAgo(term.getGpsData().getTime()));

        intent.putExtra("termId", term.getTermId());
        // The two coordinates are joined with a pipe: for example, latitude 31.2 and longitude
        // 121.5 give "31.2|121.5".
        intent.putExtra("sosLatlng", petLatLng.latitude + "|" + petLatLng.longitude);
        context.startActivity(intent);

    }

    /**
     * Runs once permission is granted. A "0000" flag switches the button to its recording look,
     * swaps in progress dialog "5", stores the id, queues the first poll after 30 seconds and
     * saves the recording to preferences. Any other flag toasts the server message, and a request
     * error closes the dialog and shows a network error.
     */
    private void startRecord2() {
        RetrofitFactory.getInstence().API()
                .startRecord(term.getTermId(), pet.getId())
                .compose(ioToMainTransformer())
                .subscribe(new Observer<BaseEntity<RecordBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (MyApplication.runningRecordId.equals("0")) {
                            ProgressDialog.show(context, false, "1");
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<RecordBean.ResultBean> value) {
                        // Dialog "1" is closed before dialog "5" opens. Cancelling dialog "5" runs
                        // the listener set in init, which cancels the recording.
                        ProgressDialog.cancle();
                        if (value.getFlag().equals("0000")) {
                            showRecordingButton();
                            ProgressDialog.show(context, false, "5");
                            // The record id is kept both here and in MyApplication.runningRecordId.
                            // checkRecord2 polls with this field, while cancelRecord2 cancels with
                            // the global.
                            recordId = value.getResult().getRecordId();
                            MyApplication.runningRecordId = value.getResult().getRecordId();
                            scheduleRecordCheck();
                            // The list is new, so clear has nothing to remove. The key is emptied
                            // and then overwritten with a one-element JSON array, so the
                            // preferences keep only the newest recording. commit writes both
                            // changes before returning.
                            List<RecordInfoBean> tapeList = new ArrayList<>();
                            tapeList.clear();
                            RecordBean.ResultBean result = value.getResult();
                            preferences.edit().putString(PreferenceUtils.tapeBeanKey, "").commit();
                            tapeList.add(new RecordInfoBean(result.getRecordId(),
                                    result.getPetName(), result.getTermId(), result.getPetId(), result.getPetHeadImg(),
                                    result.getStatus(), result.getCreateDate()));

                            preferences.edit().putString(PreferenceUtils.tapeBeanKey, new Gson().toJson(tapeList)).commit();
                        } else {
                            showToast(value.getMsg());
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
     * Removes all earlier overlays and centres the camera on the pet at zoom 18. The marker and
     * accuracy circle are added only when GPS data exists; with no fix the camera moves to the
     * stored fallback position and shows no marker.
     */
    private void drawPetMarker() {
        LatLng petLatLng = getPetLatLng();
        aMap.clear();//清理地图
        // 以宠物位置为中心，放大级别 18
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(petLatLng, 18.0F, 0.0F, 0.0F)));
        CustomizeMarkerIcon customizeMarkerIcon = new CustomizeMarkerIcon(context);
        GpsBean gpsData = term.getGpsData();
        if (gpsData != null) {
            customizeMarkerIcon.addMarkerWithCircle(petLatLng, aMap, pet.getHeadImgUrl(), gpsData.getAccuracy());
        }
    }

    /**
     * Latitude and longitude arrive as strings and are parsed with Double.valueOf. A fix of uptype
     * "GPS" goes through CoordinateUtil.gpsToAmap to convert it for the map, while other uptypes
     * are used as given.
     */
    private LatLng getPetLatLng() {
        LatLng petLatLng = null;
        GpsBean gpsData = term.getGpsData();
        if (gpsData != null) {
            if (gpsData.getUptype().equals("GPS")) {
                petLatLng = CoordinateUtil.gpsToAmap(context, Double.valueOf(gpsData.getLatitude()), Double.valueOf(gpsData.getLongitude()));
            } else {
                petLatLng = new LatLng(Double.valueOf(gpsData.getLatitude()), Double.valueOf(gpsData.getLongitude()));
            }
        }
        // This branch also catches a null result from gpsToAmap. It then reads the location saved
        // under latKey and longKey.
        if (petLatLng == null) {
            petLatLng = new LatLng(Double.valueOf(preferences.getString(PreferenceUtils.latKey, "")),
                    Double.valueOf(preferences.getString(PreferenceUtils.longKey, "")));
        }
        return petLatLng;
    }

    /**
     * Replaces any open progress dialog with type "6" while the check runs, and polls with the
     * recordId field. Only status "1" queues another poll. Statuses "2", "3" and "4" each show
     * their own toast and close the dialog, while "9" closes it without a toast.
     */
    private void checkRecord2() {
        ProgressDialog.cancle();
        ProgressDialog.show(context, false, "6");
        RetrofitFactory.getInstence().API()
                .checkRecord(recordId)
                .compose(ioToMainTransformer())
                .subscribe(new Observer<BaseEntity<CheckRecordBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<CheckRecordBean.ResultBean> resultBean) {
                        if (resultBean.getFlag().equals("0000")) {
                            // The button is reset before the status is read, so only status "1"
                            // puts it back to its recording look.
                            resetRecordButton();
                            //已完成（已入库查询成功）
                            if (resultBean.getResult().getStatus().equals("9")) {
                                ProgressDialog.cancle();
                            } else if (resultBean.getResult().getStatus().equals("1")) { //进行中
                                ProgressDialog.cancle();
                                ProgressDialog.show(context, false, "5");
                                showRecordingButton();
                                scheduleRecordCheck();
                            } else if (resultBean.getResult().getStatus().equals("2")) { //已完成（未入库）
                                showToast(R.string.record_finish_text);
                                ProgressDialog.cancle();
                                resetRecordButton();
                            } else if (resultBean.getResult().getStatus().equals("3")) {//异常中止
                                showToast(R.string.record_abort_text);
                                ProgressDialog.cancle();
                                resetRecordButton();
                            } else if (resultBean.getResult().getStatus().equals("4")) {//已取消
                                showToast(R.string.record_cancel_text);
                                ProgressDialog.cancle();
                                resetRecordButton();
                            }
                        } else {
                            showToast(resultBean.getMsg());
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
     * Position requests go through RetrofitFactoryForMap. Flag "err.term.2" is ignored without a
     * message. Other error flags show a toast only when isTimeRefresh is false, which keeps
     * automatic refreshes from release silent.
     */
    private void refreshPetPosition(final String petId, String termId, String type, final boolean isTimeRefresh) {

        RetrofitFactoryForMap.getInstence().API()
                .getPetPosition(termId, petId, type)
                .compose(ioToMainTransformer())
                .subscribe(new Observer<BaseEntity<PositionBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<PositionBean.ResultBean> t) {
                        ivRefresh.clearAnimation();
                        if (t.getFlag().equals("0000")) {
                            PositionBean.ResultBean result = t.getResult();
                            // A response for another terminal is dropped. A response is also
                            // dropped when the terminal has no GpsBean, because only an existing
                            // bean is updated.
                            if (term.getTermId().equals(result.getTermId())) {
                                GpsBean gpsData = term.getGpsData();
                                if (gpsData != null) {
                                    // All five fields are copied into the same GpsBean that term
                                    // holds, so later calls to getPetLatLng and openFullMap see
                                    // the new fix.
                                    gpsData.setLatitude(result.getLatitude());
                                    gpsData.setLongitude(result.getLongitude());
                                    gpsData.setTime(result.getTime());
                                    gpsData.setUptype(result.getUptype());
                                    gpsData.setAccuracy(result.getAccuracy());
                                    drawPetMarker();
                                }
                            }
                        } else if (!t.getFlag().equals("err.term.2")) {
                            if (!isTimeRefresh) {
                                Toast.makeText(context, t.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ivRefresh.clearAnimation();
                    }

                    @Override
                    public void onComplete() {
                        ivRefresh.clearAnimation();
                    }
                });

    }

    /**
     * On success the terminal flag is taken from the action that was sent, not from the response.
     * For example, "LIGHT_OPEN" sets light to "Y". stop then redraws the panel, and
     * setMuted(controlOn) redraws the control button.
     */
    private void operateTerm(final String action) {
        RetrofitFactory.getInstence().API()
                .OperateTerm(term.getTermId(), pet.getId(), action)
                .compose(ioToMainTransformer())
                .subscribe(new BaseObserver<OperateBean.ResultBean>(getContext()) {
                    @Override
                    protected void onSuccees(BaseEntity<OperateBean.ResultBean> t) throws Exception {
                        OperateBean.ResultBean result = t.getResult();
                        if (action.equals("ENCLOSURE_CLOSE")) {
                            term.setEnclosure("N");
                        } else if (action.equals("ENCLOSURE_OPEN")) {
                            term.setEnclosure("Y");
                        } else if (action.equals("LIGHT_CLOSE")) {
                            term.setLight("N");
                        } else if (action.equals("LIGHT_OPEN")) {
                            term.setLight("Y");
                        } else if (action.equals("SOS_CLOSE")) {
                            // Both SOS actions close the panel. Fence and light actions leave it
                            // open, so their new state shows at once.
                            dialog.dismiss();
                            term.setSos("N");
                        } else if (action.equals("SOS_OPEN")) {
                            dialog.dismiss();
                            term.setSos("Y");
                        }
                        stop();
                        setMuted(controlOn);
                    }
                });
    }

    /**
     * Idle look: start image and the "off" label.
     */
    private void resetRecordButton() {
        recordButton.setBackgroundResource(R.mipmap.record_start_btn_selector);
        recordText.setText(R.string.btn_text_open_off);
    }

    /**
     * Recording look: cancel image and the "on" label.
     */
    private void showRecordingButton() {
        recordButton.setBackgroundResource(R.mipmap.record_cancel_btn_selector);
        recordText.setText(R.string.btn_text_open_on);
    }

    /**
     * The context is cast to Activity for the permission request. A refusal shows a toast, and a
     * grant or no need for a runtime check starts the recording.
     */
    private void requestPermissionAndRecord() {
        if (PermissionHelper.needsRuntimePermission()) {
            PermissionHelper.getInstance().requestPermissions((Activity) context, permissions, new PermissionHelper.PermissionCallback() {
                @Override
                public void forbidPermissions() {
                    showToast(R.string.tips_sumposser);
                }

                @Override
                public void passPermissons() {
                    startRecord2();
                }
            });
        } else {
            startRecord2();
        }
    }

    /**
     * Subscribes upstream on the io scheduler and delivers results on the Android main thread.
     * Every request in this class goes through it, so its callbacks can touch views.
     */
    public <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void showToast(Object msg) {
        // resource ids are resolved to their text
        String text = msg instanceof Integer ? context.getString((Integer) msg) : msg + "";
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }


    /**
     * Push callback. For this terminal only, SOS_OPEN opens the full map, and NOTIFY_GPS or
     * NOTIFY_SOS_GPS redraw the marker from the current term data. Pushes for other terminals are
     * ignored, and the method always returns false.
     */
    @Override
    public boolean checkPermission(String termId, String action) {
        TermBean termBean = term;
        if (termBean.getTermId().equals(termId)) {
            if (action.equals("SOS_OPEN")) {
                openFullMap();
            } else if (action.equals("NOTIFY_GPS") || action.equals("NOTIFY_SOS_GPS")) {
                drawPetMarker();
            }
        }
        return false;
    }

    @Override
    public void init(Context context, Bundle savedInstanceState,
                     ControlButton controlButton, PetBean pet, TermBean term) {
        // The views must be bound before any of them is used below.
        ButterKnife.bind(this, this);
        this.context = context;
        this.pet = pet;
        this.term = term;
        this.controlButton = controlButton;
        // The control button's bag background must be a GradientDrawable, or this cast fails.
        bagDrawable = (GradientDrawable) controlButton.getRlBag().getBackground();
        // Map lifecycle: onCreate here, onResume and onPause forwarded from the host, and
        // onDestroy on detach. getMap is called only after onCreate.
        mapView.onCreate(savedInstanceState);
        llMap.setOnClickListener(this);
        llActivity.setOnClickListener(this);
        rl_refresh.setOnClickListener(this);
        tvSleep.setTypeface(FontUtil.getTypeface(context));
        tvSport.setTypeface(FontUtil.getTypeface(context));
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        tvCurrentKilocalorie.setTypeface(FontUtil.getTypeface(context));
        tvSumKilocalorie.setTypeface(FontUtil.getTypeface(context));
        tvProgressFive.setTypeface(FontUtil.getTypeface(context));
        tvProgressOne.setTypeface(FontUtil.getTypeface(context));

        refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.smile_loading);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnimation.setInterpolator(lin);
        setupDialog();

        // Cancelling the recording progress dialog blocks status polling (recordCancelInFlight true)
        // and asks the server to cancel the recording.
        ProgressDialog.setRecordCancelListener(new ProgressDialog.RecordCancelListener() {
            @Override
            public void onRecordCanceled(DialogInterface dialog) {
                MyApplication.recordCancelInFlight = true;
                cancelRecord2();
            }
        });


        // LocationHelper also needs the context to be an Activity.
        locator = new LocationHelper((Activity) context);
        locator.locate(true);
    }

    /**
     * Fills the card from term. It sets sport figures when present, sets the location time, and
     * runs an automatic position refresh for an old fix. It then rebuilds the notice list, the
     * marker, the panel and the control button, in that order.
     */
    @Override
    public void release() {

        GpsBean gpsBean = term.getGpsData();
        SportBean sportBean = term.getSportsData();
        if (sportBean != null) {
            // The two checks reduce to level greater than total. For example, level 300 and total
            // 120 give no_qi, while 300 and 300 give qi.
            if (sportBean.getCalorieLevel() != sportBean.getCalorieTotal() && sportBean.getCalorieLevel() >= sportBean.getCalorieTotal()) {
                iv_qi.setImageResource(R.mipmap.no_qi);
            } else {
                iv_qi.setImageResource(R.mipmap.qi);
            }
            tvCurrentKilocalorie.setText(sportBean.getCalorieTotal() + "");
            tvSumKilocalorie.setText(" /" + sportBean.getCalorieLevel() + "Kcal");
            // Sport and sleep times are passed to NumberParser.divide with 3600.0 and 1, and the
            // result gets an "h" suffix.
            tvSport.setText(NumberParser.divide(sportBean.getSportTimes(), 3600.0, 1) + "h");
            tvSleep.setText(NumberParser.divide(sportBean.getSleepTimes(), 3600.0, 1) + "h");
            // The bar runs from 0 to the calorie level, and its end labels show "0" and the level.
            simpleProgressBar.setMax(sportBean.getCalorieLevel());
            simpleProgressBar.setProgress(sportBean.getCalorieTotal());
            tvProgressOne.setText("0");
            tvProgressFive.setText(sportBean.getCalorieLevel() + "");
            if (sportBean.getTime() != null) {
                tvExerciseTime.setText(TimeUtil.formatTimeAgo(sportBean.getTime()));
            }
        }
        if (gpsBean != null) {
            if (gpsBean.getTime() != null) {
                String date = TimeUtil.formatTimeAgo(gpsBean.getTime());
                tvLocationTime.setText(date);
                // Minutes between the fix time and now. A fix 45 minutes old triggers a silent
                // refresh, while one exactly 30 minutes old does not.
                int minutes = DateUtils.diffMinutes(gpsBean.getTime(), DateUtils.nowDateTimeString());
                if (minutes > 30) {
                    refreshPetPosition(pet.getId(), term.getTermId(), "1", true);
                }
            }
        }

        start();
        drawPetMarker();
        stop();
        setMuted(controlOn);
    }

    @Override
    public void start() {
        // A new adapter is created for the pet on each call.
        NoticeAdapter noticeAdapter = new NoticeAdapter(context, pet.getId());
        lvNofity.setAdapter(noticeAdapter);
    }

    @Override
    public void stop() {
        // Power text is a string resource followed by the percentage. For example, a charging
        // terminal at 85 shows the charging text followed by "85%".
        if (term.getCharge().equals("Y")) {
            powerText.setText(context.getString(R.string.item_gesture_chag) + term.getPower() + "%");
        } else {
            powerText.setText(context.getString(R.string.power_under) + term.getPower() + "%");
        }
        // An enclosure value of "0" leaves the fence button and label as they were.
        if (!term.getEnclosure().equals("0") && term.getEnclosure() != null) {
            if (term.getEnclosure().equals("Y")) { //开
                enclosureButton.setBackgroundResource(R.mipmap.home_enclosure_open_ic);
                enclosureText.setText(R.string.btn_text_open_on);
            } else {
                enclosureText.setText(R.string.btn_text_open_off);
                enclosureButton.setBackgroundResource(R.mipmap.home_enclosure_close_ic);
            }
        }
        if (!term.getSos().equals("0") && term.getSos() != null) {
            if (term.getSos().equals("Y")) {//开
                sosButton.setBackgroundResource(R.mipmap.home_sos_open_ic);
                sosText.setText(R.string.btn_text_open_on);
            } else {
                sosButton.setBackgroundResource(R.mipmap.home_sos_close_ic);
                sosText.setText(R.string.btn_text_open_off);
            }
        } else {
            sosText.setTextColor(context.getResources().getColor(R.color.color_gray_light));
        }

        // The light is always redrawn: "Y" is on, and any other value is off.
        if (term.getLight().equals("Y")) {
            lightText.setText(R.string.btn_text_open_on);
            lightButton.setBackgroundResource(R.mipmap.home_light_open_ic);
        } else {
            lightText.setText(R.string.btn_text_open_off);
            lightButton.setBackgroundResource(R.mipmap.home_light_close_ic);
        }
    }

    /**
     * Shows the button panel and always returns false.
     */
    @Override
    public boolean isPlaying() {
        dialog.show();
        return false;
    }

    /**
     * A false value only stores controlOn; nothing is redrawn. When the value is true, a terminal
     * without control rights ("Y") closes the panel and hides the button.
     */
    @Override
    public void setMuted(boolean on) {
        controlOn = on;
        if (on) {
            if ("Y".equals(term.getControlAuth())) {
                controlButton.setVisibility(View.VISIBLE);
                offText.setVisibility(View.GONE);
                controlButton.getBagImage().setBackgroundResource(R.mipmap.onoff_ic);
                controlButton.getProgressBar().setVisibility(View.VISIBLE);
                // Later checks override earlier images: base, light, offline, SOS, then
                // switched-off. For example, light "Y" with SOS "Y" shows the SOS image, and isOff
                // "Y" overrides everything.
                if (term.getLight().equals("Y")) {
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.controllight_ic);
                    controlButton.getProgressBar().setVisibility(View.VISIBLE);
                }
                // An offline terminal hides the progress ring, but the SOS or switched-off
                // branches below make it visible again.
                if (term.getOnline().equals("N")) {
                    controlButton.getProgressBar().setVisibility(View.INVISIBLE);
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.control_offline_ic);
                }
                if (term.getSos().equals("Y")) {
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.controlsos_ic);
                    controlButton.getProgressBar().setVisibility(View.VISIBLE);
                    bagDrawable.setColor(colorSos);
                } else {
                    bagDrawable.setColor(colorNormal);
                }
                if (term.getIsOff().equals("Y")) {
                    offText.setVisibility(View.VISIBLE);
                    controlButton.getProgressBar().setVisibility(View.VISIBLE);
                    controlButton.getBagImage().setBackgroundResource(R.mipmap.controloff_ic);
                }
                // The ring shows the terminal's power value as progress.
                controlButton.getProgressBar().setProgress(term.getPower());
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                controlButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The old receiver is removed first, so only one receiver for this view is registered with
        // the local broadcast manager.
        if (pushReceiver != null)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("com.tortevex.sherpa.PUSH_MESSAGE");
        pushReceiver = new PushReceiver(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(pushReceiver, intentFilter);
        // A poll that was queued when the view detached is queued again, with a full 30-second
        // delay.
        if (recordCheckPending) {
            recordCheckPending = false;
            scheduleRecordCheck();
        }
    }


    @Override
    public void onUnbind() {
        // Closes the panel if it is open when a device is unbound.
        if (dialog.isShowing())
            dialog.dismiss();
    }



    @Override
    public void onRecordFinished(String petId, final String id, final String termId, String status) {
        // TextUtils.isEmpty also treats null as empty, so a finish notice with no id changes
        // nothing. A finish with an id resets the button, closes the progress dialog and opens the
        // record list.
        if (!TextUtils.isEmpty(id)) {
            resetRecordButton();
            ProgressDialog.cancle();
            Intent intent1 = new Intent(context, RecordListActivity.class);
            context.startActivity(intent1);
        }

    }

    @Override
    public void onBind(String petId, String termId) {
        // Closes the panel if it is open when a device is bound.
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        dialog.dismiss();
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        // hasMessages must be read before removeMessages. Once the messages are removed it is
        // always false, and the poll could not resume on attach.
        recordCheckPending = checkHandler.hasMessages(0);
        checkHandler.removeMessages(0);
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    /**
     * Drops any pending status poll first so it cannot fire while the cancel is in flight. The id
     * sent is the one startRecord2 stored in MyApplication.runningRecordId.
     */
    public void cancelRecord2() {
        if (checkHandler != null) {
            // Any queued poll is dropped before the request is sent.
            checkHandler.removeMessages(0);
        }
        RetrofitFactory.getInstence().API()
                .cancelRecord(MyApplication.runningRecordId)
                .compose(ioToMainTransformer())
                .subscribe(new Observer<BaseEntity<BaseResultBean.ResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<BaseResultBean.ResultBean> value) {
                        // On every response the button returns to idle and the progress dialog
                        // closes.
                        MyApplication.recordCancelInFlight = false;
                        ProgressDialog.cancle();
                        resetRecordButton();
                        // Only "0000" returns the id to "0". With any other flag the id stays, so
                        // checkRecord2 can still run from the 30-second poll once it is queued
                        // again, and "err.sys.2" is the only failure flag that shows no toast.
                        if(value.getFlag().equals("0000")){
                            MyApplication.runningRecordId = "0";
                        }else if (!value.getFlag().equals("err.sys.2")) {
                            Toast.makeText(context, value.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialog.cancle();
                        MyApplication.recordCancelInFlight = false;
                        NetworkErrorToaster.showNetworkError(e, context);
                        // A failed request also closes the button panel, as completion does below.
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                        MyApplication.recordCancelInFlight = false;
                    }
                });
    }
}
