/*
 * Home-screen panel for one paired device, held in a TermBean: it shows torch and light state,
 * light mode and colour, today's walking time and a seven-day step chart, plus a pop-up dialog
 * with torch, light and battery. Taps become Bluetooth commands through the hosting BleActivity,
 * and device reports arrive through a Handler registered with that activity. Reports update the
 * TermBean, redraw everything through release and stop, and push changed values to the server
 * through Retrofit. init must run before any other method, because it binds the views, stores the
 * beans and builds the dialog. The push receiver is registered on attach, and the receiver and
 * handler are removed on detach.
 */
package com.tortevex.sherpa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.Gson;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BleActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.BindDeviceBean;
import com.tortevex.sherpa.biz.bean.Fota;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.StepDataBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.ble.model.DeviceMessage;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.bind.FacilityListener;
import com.tortevex.sherpa.listener.PlayerController;
import com.tortevex.sherpa.receiver.PushReceiver;
import com.tortevex.sherpa.ui.activity.RopeDetailsActivity;
import com.tortevex.sherpa.ui.activity.RopeInfoActivity;
import com.tortevex.sherpa.ui.dialog.AllDialog;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.TimeFormatUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import demo.lib.hellocharts.model.Line;
import demo.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeTermRope extends AutoLinearLayout implements PlayerController, View.OnClickListener, FacilityListener {
    private Context context;
    private TermBean term;
    private PetBean pet;

    private GradientDrawable bagDrawable;
    private ControlButton controlButton;
    /**
     * Last flag passed to setMuted, kept so that later refreshes can reapply the same visibility
     * rule.
     */
    private boolean controlAuth = false;
    /**
     * One-time guard in release, so the first status report and the bind-device command go out
     * once per instance, however often release redraws.
     */
    private boolean requested = false;

    /**
     * stepCount is the latest total the device reported. stepBaseline is that total at the last
     * upload. Their difference is the steps not yet on the server, and it is added to today's
     * walking figures and chart point.
     */
    private int stepCount = 0, stepBaseline = 0;

    private PushReceiver pushReceiver;

    @BindView(R.id.ib_light_color)
    ImageButton ibLightColor;
    @BindView(R.id.ib_light_mode)
    ImageButton ibLightMode;
    @BindView(R.id.ib_light_switch)
    ImageButton ibLightSwitch;
    @BindView(R.id.ib_torch_switch)
    ImageButton ibTorchSwitch;
    @BindView(R.id.ll_light_color)
    AutoLinearLayout llLightColor;
    @BindView(R.id.ll_light_mode)
    AutoLinearLayout llLightMode;
    @BindView(R.id.ll_light_switch)
    AutoLinearLayout llLightSwitch;
    @BindView(R.id.ll_torch_switch)
    AutoLinearLayout llTorchSwitch;
    @BindView(R.id.ll_walking_host)
    AutoLinearLayout llWalkingHost;
    @BindView(R.id.ll_walking_time)
    AutoLinearLayout llWalkingTime;
    @BindView(2131296791)
    NoListView lvNofity;
    @BindView(2131297200)
    TextView tvLightColor;
    @BindView(2131297202)
    TextView tvLightMode;
    @BindView(2131297203)
    TextView tvLightSwitch;
    @BindView(2131297266)
    TextView tvTorchSwitch;
    @BindView(2131297276)
    TextView tvWalkingHostAverage;
    @BindView(2131297277)
    TextView tvWalkingHostTime;
    @BindView(2131297278)
    TextView tvWalkingHour;
    @BindView(2131297279)
    TextView tvWalkingMinute;
    @BindView(2131297280)
    TextView tvWalkingTime;
    @BindView(2131297316)
    StepChartView walkingChartView;
    @BindView(R.id.wcv_walking_host_chart_mask)
    View walkingHostChartMask;
    @BindView(2131297317)
    LineChartView walkingHostLineChart;

    // 5: connection state changes, 6: data reported by the device
    private Handler handler = new Handler() {
        // what 6 goes to handleDeviceStatus and what 5 goes to handleOnlineStatus, with arg1
        // carrying the function code. This handler only gets messages while it is registered with
        // the activity: from init until onDetachedFromWindow.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    handleDeviceStatus(msg.arg1, (DeviceMessage) msg.obj);
                    break;
                case 5:
                    handleOnlineStatus(msg.arg1, (DeviceMessage) msg.obj);
                    break;
            }
        }
    };

    public HomeTermRope(Context context) {
        super(context);
        this.context = context;
    }

    public HomeTermRope(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must be called once before anything else, because every other method reads term, pet,
     * controlButton or the bound views. context must be a BleActivity, or the cast below fails.
     * The control button's background must be a GradientDrawable, since setMuted recolours it
     * through bagDrawable.
     */
    @Override
    public void init(Context context, Bundle b, ControlButton controlButton, PetBean pet, TermBean term) {
        ButterKnife.bind(this, this);

        BleActivity activity = (BleActivity) context;

        this.context = context;
        this.pet = pet;
        this.term = term;
        this.controlButton = controlButton;
        this.bagDrawable = (GradientDrawable) controlButton.getRlBag().getBackground();

        tvTorchSwitch.setTypeface(FontUtil.getTypeface(context));
        tvLightSwitch.setTypeface(FontUtil.getTypeface(context));
        tvLightMode.setTypeface(FontUtil.getTypeface(context));
        tvLightColor.setTypeface(FontUtil.getTypeface(context));
        tvWalkingTime.setTypeface(FontUtil.getTypeface(context));
        tvWalkingHour.setTypeface(FontUtil.getTypeface(context));
        tvWalkingMinute.setTypeface(FontUtil.getTypeface(context));
        tvWalkingHostTime.setTypeface(FontUtil.getTypeface(context));
        tvWalkingHostAverage.setTypeface(FontUtil.getTypeface(context));

        llTorchSwitch.setOnClickListener(this);
        llLightSwitch.setOnClickListener(this);
        llLightMode.setOnClickListener(this);
        llLightColor.setOnClickListener(this);
        ibTorchSwitch.setOnClickListener(this);
        ibLightSwitch.setOnClickListener(this);
        ibLightMode.setOnClickListener(this);
        ibLightColor.setOnClickListener(this);
        llWalkingHost.setOnClickListener(this);
        llWalkingTime.setOnClickListener(this);
        walkingHostChartMask.setOnClickListener(this);

        // Registers the handler so device reports reach this view. onDetachedFromWindow removes it
        // again.
        activity.addHandler(handler);
        initDialog();
    }

    @Override
    public void start() {

    }

    /**
     * Opens the device dialog built in initDialog and always returns false.
     */
    @Override
    public boolean isPlaying() {
        dialog.show();
        return false;
    }

    /**
     * Redraws the dialog's torch, light and battery widgets from term, so initDialog must already
     * have run. term's charge value must be non-null, because equals is called on it directly.
     */
    @Override
    public void stop() {
        if ("Y".equals(term.getTorch())) {
            torchButton.setBackgroundResource(2131558433);
            torchText.setText(2131689737);
        } else {
            torchButton.setBackgroundResource(2131558432);
            torchText.setText(2131689736);
        }
        if ("Y".equals(term.getLight())) {
            lightButton.setBackgroundResource(2131558429);
            lightText.setText(2131689737);
        } else {
            lightButton.setBackgroundResource(2131558428);
            lightText.setText(2131689736);
        }
        if (term.getCharge().equals("Y")) {
            batteryText.setText(context.getString(2131689728) + " " + term.getPower() + "%");
        } else {
            batteryText.setText(context.getString(2131689738) + " " + term.getPower() + "%");
        }
    }

    /**
     * Redraws the whole panel from term and is called again after every device report or upload.
     * Only the first call reports status to the server and sends the bind-device command. Every
     * call sends the device MAC to the activity.
     */
    @Override
    public void release() {
        BleActivity activity = (BleActivity) context;

        if (!requested) {
            requested = true;
            setMuted(controlAuth);
            reportStatus2(term.getTermId(), term.getOnline(), term.getTorch(), term.getLight(), term.getCharge(), term.getPower());

            activity.sendBindDevice(term.getBluetoothMac());
        }

        activity.sendSetMac(term.getBluetoothMac());

        ibTorchSwitch.setImageResource("Y".equals(term.getTorch()) ? 2131558433 : 2131558432);
        tvTorchSwitch.setText("Y".equals(term.getTorch()) ? 2131689737 : 2131689736);
        ibLightSwitch.setImageResource("Y".equals(term.getLight()) ? 2131558429 : 2131558428);
        tvLightSwitch.setText("Y".equals(term.getLight()) ? 2131689737 : 2131689736);
        // "BREATH" and "FLASH" each get their own label, and any other mode value, including null,
        // gets the third label.
        tvLightMode.setText("BREATH".equals(term.getLightMode()) ? 2131689989 : "FLASH".equals(term.getLightMode()) ? 2131689990 : 2131689991);

        List<TermBean.LightColorListBean> lightColorListBeans = term.getLightColorList();
        String colorRgb = null;
        // Finds the list entry whose description matches the current colour name. If none matches,
        // colorRgb stays null and the icon below keeps its previous image.
        for (int i = 0; i < lightColorListBeans.size(); i++) {
            if (lightColorListBeans.get(i).getColorDesc().equals(term.getLightColorCh())) {
                colorRgb = lightColorListBeans.get(i).getColor();
                break;
            }
        }

        // Only these seven exact hex strings change the icon. Any other colour leaves the current
        // image in place.
        if ("FF0000".equals(colorRgb)) {
            ibLightColor.setImageResource(2131558423);
        } else if ("00FF00".equals(colorRgb)) {
            ibLightColor.setImageResource(2131558417);
        } else if ("0000FF".equals(colorRgb)) {
            ibLightColor.setImageResource(2131558415);
        } else if ("FFFF00".equals(colorRgb)) {
            ibLightColor.setImageResource(2131558425);
        } else if ("00FFFF".equals(colorRgb)) {
            ibLightColor.setImageResource(2131558416);
        } else if ("FF00FF".equals(colorRgb)) {
            ibLightColor.setImageResource(2131558422);
        } else if ("FFFFFF".equals(colorRgb)) {
            ibLightColor.setImageResource(2131558424);
        }

        tvLightColor.setText(term.getLightColorCh());

        int h = 0;
        int min = 0;
        List<StepDataBean> stepDayData = term.getStepDayData();
        if (stepDayData != null && stepDayData.size() > 0) {
            int duration = 0;
            for (int i = 0; i < stepDayData.size(); i++) {
                // Adds the length of each recorded walking period, in milliseconds, parsed from
                // its start and end timestamps.
                duration += TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", stepDayData.get(i).getEndTime())
                        - TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", stepDayData.get(i).getStartTime());
            }
            // still walking: count the time since the last recorded period
            if (stepCount != stepBaseline && stepDayData.size() > 0) {
                // Counts the time from the last period's end to now, because steps have come in
                // since the last upload.
                StepDataBean last = stepDayData.get(stepDayData.size() - 1);
                long endTime = TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", last.getEndTime());
                long currentTime = Calendar.getInstance().getTimeInMillis();
                duration += currentTime - endTime;
            }
            // Integer division gives whole minutes, and the split is then exact. For example,
            // 5,700,000 ms gives 95 minutes, which shows as 1 h 35 min. Anything under a minute
            // shows 0 and 0.
            int minutes = duration / (60 * 1000);
            if (minutes > 0) {
                h = minutes / 60;
                min = minutes % 60;
            }
        }
        tvWalkingHour.setText("" + h);
        tvWalkingMinute.setText("" + min);

        // Passes today's periods and the steps counted since the last upload (stepCount −
        // stepBaseline) to the day chart.
        walkingChartView.setData(term.getStepDayData(), null, stepCount - stepBaseline);
        disableChartInteraction();
        setupWalkingChart();

        // start does nothing, stop refreshes the dialog, and setMuted reapplies the control-button
        // state with the stored flag.
        start();
        stop();
        setMuted(controlAuth);
    }

    /**
     * Stores the flag, and acts only when it is true. If the term grants control ("Y"), the
     * control button is shown on the fixed bag colour. An offline term ("N") gets the offline
     * image and a hidden progress bar. Otherwise the bar shows the battery power. Without control
     * the dialog is dismissed and the button hidden. A false flag leaves the button as it is.
     */
    @Override
    public void setMuted(boolean needAuth) {
        controlAuth = needAuth;
        if (needAuth) {
            if ("Y".equals(term.getControlAuth())) {
                controlButton.setVisibility(VISIBLE);
                bagDrawable.setColor(bagColor);
                // term's online value must be non-null here, since equals is called on it
                // directly.
                if (term.getOnline().equals("N")) {
                    controlButton.getProgressBar().setVisibility(INVISIBLE);
                    controlButton.getBagImage().setBackgroundResource(2131558742);
                } else {
                    controlButton.getBagImage().setBackgroundResource(2131558714);
                    controlButton.getProgressBar().setVisibility(VISIBLE);
                    controlButton.getProgressBar().setProgress(term.getPower());
                }
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                controlButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onBind(String deviceName, String imei) {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRecordFinished(String recorderPath, String audioName, String startTime, String endTime) {

    }

    /**
     * Always returns false, whatever operation or term is passed.
     */
    @Override
    public boolean checkPermission(String operationCode, String term) {
        return false;
    }

    /**
     * Unregisters any earlier receiver before creating a new one, so a view that is attached again
     * does not receive each push broadcast twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pushReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        }
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("com.tortevex.sherpa.PUSH_MESSAGE");
        pushReceiver = new PushReceiver(this);
        LocalBroadcastManager.getInstance(context).registerReceiver(pushReceiver, filter);
    }

    /**
     * Handles the panel buttons and the dialog buttons together, because the dialog's torch and
     * light buttons reuse the panel ids. Commands only ask the device to change. term itself
     * changes only when the device reports back through handleDeviceStatus.
     */
    @Override
    public void onClick(View v) {
        BleActivity activity = (BleActivity) context;
        switch (v.getId()) {
            case R.id.ll_torch_switch:
            case R.id.ib_torch_switch:
                // An offline term shows a notice instead, and no command is sent. The torch
                // command asks for the opposite of the current state.
                if (checkOnline()) {
                    if ("Y".equals(term.getTorch())) {
                        activity.sendTorch(term.getBluetoothMac(), false);
                    } else {
                        activity.sendTorch(term.getBluetoothMac(), true);
                    }
                }
                break;
            case R.id.ll_light_switch:
            case R.id.ll_light_mode:
            case R.id.ll_light_color:
            case R.id.ib_light_switch:
            case R.id.ib_light_mode:
            case R.id.ib_light_color:

                // The light-related buttons all send one combined command of mode, colour and
                // frequency, so each tap has to work out all three.
                List<TermBean.LightColorListBean> lightColorListBeans = term.getLightColorList();
                if (!checkOnline()) {
                    return;
                }
                String colorRgb = null;
                for (int i = 0; i < lightColorListBeans.size(); i++) {
                    if (lightColorListBeans.get(i).getColorDesc().equals(term.getLightColorCh())) {
                        // The switch and mode buttons keep the current colour. The colour buttons
                        // move to the next list entry and wrap around. With three colours and the
                        // current one at index 2, the next index is 0.
                        if (!(v.getId() == R.id.ll_light_color || v.getId() == R.id.ib_light_color)) {
                            colorRgb = lightColorListBeans.get(i).getColor();
                        } else {
                            int next = i < lightColorListBeans.size() - 1 ? i + 1 : 0;
                            colorRgb = lightColorListBeans.get(next).getColor();
                        }
                        break;
                    }
                }

                // The switch turns the light off by sending null (mode 0) when it is on, and turns
                // it back on in the stored mode when it is off. The mode button cycles BREATH →
                // FLASH → NORMAL → BREATH, and any unknown mode goes to BREATH. The colour buttons
                // keep the stored mode.
                String lightMode = null;
                if (v.getId() == R.id.ll_light_switch || v.getId() == R.id.ib_light_switch) {
                    lightMode = "Y".equals(term.getLight()) ? null : term.getLightMode();
                } else if (v.getId() == R.id.ll_light_mode || v.getId() == R.id.ib_light_mode) {
                    if ("BREATH".equals(term.getLightMode())) {
                        lightMode = "FLASH";
                    } else if ("FLASH".equals(term.getLightMode())) {
                        lightMode = "NORMAL";
                    } else {
                        lightMode = "BREATH";
                    }
                } else {
                    lightMode = term.getLightMode();
                }

                // mode 0 turns the light off
                activity.sendLightSettings(term.getBluetoothMac(),
                        lightMode != null ? ("BREATH".equals(lightMode) ? 2 : ("FLASH".equals(lightMode) ? 3 : 1)) : 0,
                        Color.parseColor("#" + colorRgb), term.getLightFreq());
                break;
            case R.id.ll_walking_host:
            case R.id.ll_walking_time:
            case R.id.wcv_walking_host_chart_mask:
                // Ignores a repeated tap that comes too quickly, so the details screen opens only
                // once.
                if (DoubleClickGuard.isFastDoubleClick(2131296694)) {
                    return;
                }
                Intent intent = new Intent(getContext(), RopeDetailsActivity.class);
                intent.putExtra("petId", pet.getId());
                intent.putExtra("termId", term.getTermId());
                this.context.startActivity(intent);
                break;
            // This id is the one initDialog looks up for the dialog's info button, which opens the
            // info screen for this term and pet.
            case 2131296538:
                Intent infoIntent = new Intent(getContext(), RopeInfoActivity.class);
                infoIntent.putExtra("termId", term.getTermId());
                infoIntent.putExtra("petId", pet.getId());
                this.context.startActivity(infoIntent);
                break;
        }
    }

    /**
     * Undoes the setup from init and onAttachedToWindow: it closes the dialog, stops push
     * broadcasts and removes the handler, all before the superclass detaches.
     */
    @Override
    protected void onDetachedFromWindow() {
        BleActivity activity = (BleActivity) context;
        dialog.dismiss();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        activity.removeHandler(handler);
        super.onDetachedFromWindow();
    }

    /**
     * Sends the term's name, colour, mode and frequency to the server. The success callback is
     * empty, so nothing is updated locally.
     */
    private void updateRopeInfo(String termId, String name, String hexRgb, String mode, String freq) {
        RetrofitFactory.getInstence().API().modRopeInfo(termId, name, hexRgb, mode, freq).compose(this.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(this.context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {

                    }
                });
    }

    /**
     * Sends the term's current online, torch, light, charge and power values to the server. The
     * result is not used.
     */
    private void reportStatus2(String termId, String online, String torch, String light, String charge, int power) {
        RetrofitFactory.getInstence().API().reportStatus(termId, online, torch, light, charge, power).compose(this.applySchedulers()).
                subscribe(new BaseObserver<BaseResultBean.ResultBean>(this.context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                    }
                });
    }

    /**
     * Uploads the device's buffered step periods as a JSON array, and only when the list is
     * non-empty. The server replies with fresh day and week step data, which replaces term's lists
     * before release redraws the panel and charts.
     */
    private void uploadStepData(DeviceMessage deviceMessage) {
        if (deviceMessage.getStepList().size() > 0) {
            Gson gson = new Gson();
            String stepList = gson.toJson(deviceMessage.getStepList());

            RetrofitFactory.getInstence().API().reportStepData(pet.getId(), term.getTermId(), stepList)
                    .compose(this.applySchedulers())
                    .subscribe(new BaseObserver<TermBean>(this.context) {
                        @Override
                        protected void onSuccees(BaseEntity<TermBean> t) throws Exception {
                            term.setStepDayData(t.getResult().getStepDayData());
                            term.setStepWeekData(t.getResult().getStepWeekData());
                            release();
                        }
                    });
        }
    }

    /**
     * Returns true for any online value other than "N". For "N" it shows a notice dialog and
     * returns false, so the caller drops the command.
     */
    private boolean checkOnline() {
        if (term.getOnline().equals("N")) {
            new AllDialog(context, 2131755549, context.getString(2131690277), "",
                    context.getString(2131690102), null, true).show();
            return false;
        }
        return true;
    }

    private void disableChartInteraction() {
        walkingHostLineChart.setClickable(false);
        walkingHostLineChart.setZoomEnabled(false);
        walkingHostLineChart.setValueTouchEnabled(false);
        walkingHostLineChart.setValueSelectionEnabled(false);
        walkingHostLineChart.setScrollEnabled(false);
    }

    /**
     * Accepts only messages whose MAC matches this term. Before the switch it saves the old torch,
     * light, charge, power, mode and colour name, so that afterwards it can report to the server
     * only what actually changed. The saved values and term's colour list must be non-null and
     * non-empty.
     */
    private void handleDeviceStatus(int funcode, DeviceMessage deviceMessage) {
        if (deviceMessage.getMac().equals(term.getBluetoothMac())) {
            String torch = term.getTorch(), light = term.getLight(), charge = term.getCharge();
            int power = term.getPower();

            String lightMode = term.getLightMode();
            String lightColorCh = term.getLightColorCh();

            // Falls back to the first listed colour unless a light report below matches a
            // different entry.
            String colorRgb = term.getLightColorList().get(0).getColor();

            switch (funcode) {
                case 0x07:
                    term.setTorch(deviceMessage.isTorch() ? "Y" : "N");
                    break;
                case 0x08:
                    // Decodes the same mode numbers that onClick sends: 3 is FLASH, 2 is BREATH, 1
                    // is NORMAL, and any other number means the light is off. An off report keeps
                    // the old mode.
                    switch (deviceMessage.getMode()) {
                        case 3:
                            term.setLightMode("FLASH");
                            term.setLight("Y");
                            break;
                        case 2:
                            term.setLightMode("BREATH");
                            term.setLight("Y");
                            break;
                        case 1:
                            term.setLightMode("NORMAL");
                            term.setLight("Y");
                            break;
                        default:
                            term.setLight("N");
                            break;
                    }

                    List<TermBean.LightColorListBean> lightColors = term.getLightColorList();
                    for (int i = 0; i < lightColors.size(); i++) {
                        try {
                            // Parses the stored hex string as a number to compare it with the
                            // device's colour, so "FF0000" becomes 16711680. The first match sets
                            // both the hex value and the colour name.
                            long c = Long.parseLong(lightColors.get(i).getColor(), 16);
                            if (deviceMessage.getColor() == c) {
                                colorRgb = term.getLightColorList().get(i).getColor();
                                term.setLightColorCh(lightColors.get(i).getColorDesc());
                                break;
                            }
                        } catch (NumberFormatException e) {
                            // skip entries that are not hex colors
                        }
                    }
                    break;

                case 0x0D:
                    // Sends the device's version, MAC and states to the server. If the reply
                    // contains a firmware package, it is tagged with this term's MAC and passed to
                    // the activity to start the upgrade.
                    RetrofitFactory.getInstence().API().powerStatus(term.getTermId(), "P3", "v1", deviceMessage.getVersion(), deviceMessage.getMac(),
                            "00003009", deviceMessage.isTorch() ? "Y" : "N", deviceMessage.isLight() ? "Y" : "N", deviceMessage.isCharge() ? "Y" : "N",
                            deviceMessage.getPower()).compose(applySchedulers()).subscribe(new BaseObserver1<BindDeviceBean.ResultBean>(context) {
                        @Override
                        protected void onSuccees(BaseEntity<BindDeviceBean.ResultBean> entity) throws Exception {
                            Fota fota = entity.getResult().getParams().getFota();
                            if (fota != null) {
                                BleActivity activity = (BleActivity) context;
                                fota.setBluetoothMac(term.getBluetoothMac());
                                activity.sendFotaUpgrade(fota);
                            }
                        }
                    });
                    break;
                case 0x0A:
                    // Takes the device's running step total. The first non-zero reading becomes
                    // the baseline, so a new session starts at zero unsent steps. This case
                    // redraws here and again after the switch.
                    stepCount = deviceMessage.getStep();

                    if (stepBaseline == 0) {
                        stepBaseline = stepCount;
                    }
                    release();
                    break;

                case 0x09:
                    // The device has sent its buffered periods: everything counted so far goes
                    // into this upload, so the baseline moves to the current total and the unsent
                    // count goes back to zero.
                    stepBaseline = stepCount;
                    uploadStepData(deviceMessage);
                    break;

                case 0x0B:
                    term.setCharge(deviceMessage.isCharge() ? "Y" : "N");
                    term.setPower(deviceMessage.getPower());
                    break;
            }

            // Redraws the panel and dialog for every report from this device, whatever its
            // function code.
            release();
            stop();

            // Saves a mode or colour-name change to the server, along with the chosen hex colour
            // and the current frequency.
            if (!lightMode.equals(term.getLightMode()) || !lightColorCh.equals(term.getLightColorCh())) {
                updateRopeInfo(term.getTermId(), term.getName(), colorRgb, term.getLightMode(), Integer.toString(term.getLightFreq()));
            }

            // Reports status only if torch, light, charge or power differs from the values saved
            // at the start.
            if (!(torch.equals(term.getTorch()) && light.equals(term.getLight()) && charge.equals(term.getCharge()) && power == term.getPower())) {
                reportStatus2(term.getTermId(), term.getOnline(), term.getTorch(), term.getLight(), term.getCharge(), term.getPower());
            }
        }
    }

    /**
     * Accepts only function codes 0x6C, 0x71, 0x65 and 0x66. A message with no MAC applies to this
     * term, and one with a MAC must match this term's MAC. 0x6C marks the term online and the
     * other three mark it offline. The control button is then refreshed and the new status is
     * reported.
     */
    private void handleOnlineStatus(int funcode, DeviceMessage deviceMessage) {
        if (!(funcode == 0x6C || funcode == 0x71 || funcode == 0x65 || funcode == 0x66) || !(deviceMessage.getMac() == null || deviceMessage.getMac().equals(term.getBluetoothMac()))) {
            return;
        }

        term.setOnline(funcode == 0x6C ? "Y" : "N");
        setMuted(controlAuth);

        reportStatus2(term.getTermId(), term.getOnline(), term.getTorch(), term.getLight(), term.getCharge(), term.getPower());
    }

    /**
     * Dialog and its widgets are created by initDialog and refreshed by stop.
     */
    private Dialog dialog;
    private ImageButton torchButton;
    private ImageButton lightButton;
    private ImageButton infoButton;
    private TextView torchText;
    private TextView lightText;
    private TextView batteryText;

    /**
     * Builds a cancelable dialog as wide as the screen and centred on it. The torch and light
     * buttons are looked up by the same ids as the panel buttons, so onClick handles them through
     * the same cases.
     */
    private void initDialog() {
        dialog = new Dialog(getContext(), 2131755549);
        AutoRelativeLayout viewInflate = (AutoRelativeLayout) LayoutInflater.from(context).inflate(2131493089, null);
        dialog.setCancelable(true);
        dialog.setContentView(viewInflate);

// initialize dialog content
        torchText = (TextView) viewInflate.findViewById(2131297266);
        lightText = (TextView) viewInflate.findViewById(2131297203);
        batteryText = (TextView) viewInflate.findViewById(2131297252);

        torchButton = (ImageButton) viewInflate.findViewById(R.id.ib_torch_switch);
        lightButton = (ImageButton) viewInflate.findViewById(R.id.ib_light_switch);
        infoButton = (ImageButton) viewInflate.findViewById(2131296538);

        torchButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);

        Window dialogWindow = dialog.getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dm.widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    /**
     * Background colour that setMuted puts on the control button's bag drawable when control is
     * allowed.
     */
    private static int bagColor = 0xFF4E5164;
    
    /**
     * Builds the seven-day step chart from term's week list. It reads indices 0 to 6, so a
     * non-empty list must hold at least seven entries. Today's point, index 6, also includes the
     * unsent steps. The average shown is the seven-day total divided by 7 with integer division.
     */
    private void setupWalkingChart() {
        List<Integer> stepData = term.getStepWeekData();
        List<AxisValue> xAxis = new ArrayList<>();
        String[] dayOfWeeks = new String[]{
                context.getString(2131690340),
                context.getString(2131690025),
                context.getString(2131690373),
                context.getString(2131690433),
                context.getString(2131690348),
                context.getString(2131689803),
                context.getString(2131690283)};

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        tvWalkingHostAverage.setText("--  " + context.getString(2131690335));
        Date date = new Date();
        int day = date.getDay();

        List<Line> lines = new ArrayList<>();
        List<PointValue> data = new ArrayList<>();
        // Date.getDay gives 0–6, and the first six slots take names at indices day+1 to day+6,
        // wrapped mod 7. With day 3 these are 4, 5, 6, 0, 1, 2. The last slot gets its own fixed
        // label.
        for (int i = 0; i < 6; i++) {
            AxisValue axisValue = new AxisValue(i);
            axisValue.setLabel(dayOfWeeks[(day + i + 1 + 7) % 7]);
            xAxis.add(axisValue);
        }
        AxisValue axisValue = new AxisValue(6);
        axisValue.setLabel(context.getString(2131690367));
        xAxis.add(axisValue);

        int yMin = Integer.MAX_VALUE, yMax = Integer.MIN_VALUE;
        if (stepData != null && stepData.size() > 0) {
            int avg_step = 0;
            for (int i = 0; i < 7; i++) {
                int currentValue = stepData.get(i) + (i == 6 ? (stepCount - stepBaseline) : 0);
                avg_step += currentValue;
                yMin = Math.min(yMin, currentValue);
                yMax = Math.max(yMax, currentValue);
                data.add(new PointValue(i, currentValue));
            }
            // Shows the average. Until week data exists the label keeps the "--" placeholder set
            // above.
            tvWalkingHostAverage.setText(String.format("%d  ", avg_step / 7) + context.getString(2131690335));
        }
        Line line = new Line(data);
        line.setColor(ChartUtils.COLOR_VIOLET);
        line.setStrokeWidth(3);
        line.setPointRadius(3);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointSelectionDisabled(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setPathEffect(new CornerPathEffect(1));
        lines.add(line);

        LineChartData lineChartData = new LineChartData(lines);
        Axis yAxis = new Axis();
        yAxis.setName("");
        yAxis.setTextSize(13);
        yAxis.setHasLines(true);
        yAxis.setMaxLabelChars(4);
        yAxis.setTypeface(FontUtil.getTypeface(context));
        yAxis.setInside(false);
        List<AxisValue> listY = new ArrayList<>();
        // Takes one fifth of the peak and steps it down to the nearest value in a 1-2-5 series,
        // with 10 as the smallest. A peak of 12000 gives 2400, which becomes 2000, and labels 0 to
        // 12000 every 2000, because the loop stops past 13200 (peak plus a tenth).
        int interval = yMax / 5;
        if (yMax > 0) {
            if (interval > 1000000) {
                interval = 1000000;
            } else if (interval > 500000) {
                interval = 500000;
            } else if (interval > 200000) {
                interval = 200000;
            } else if (interval > 100000) {
                interval = 100000;
            } else if (interval > 50000) {
                interval = 50000;
            } else if (interval > 20000) {
                interval = 20000;
            } else if (interval > 10000) {
                interval = 10000;
            } else if (interval > 5000) {
                interval = 5000;
            } else if (interval > 2000) {
                interval = 2000;
            } else if (interval > 1000) {
                interval = 1000;
            } else if (interval > 500) {
                interval = 500;
            } else if (interval > 200) {
                interval = 200;
            } else if (interval > 100) {
                interval = 100;
            } else if (interval > 50) {
                interval = 50;
            } else if (interval > 20) {
                interval = 20;
            } else {
                interval = 10;
            }
            // Labels are only built when the peak is above zero, so an all-zero week has no y
            // labels.
            for (int i = 0; i <= yMax / 10 + yMax; i += interval) {
                axisValue = new AxisValue(i);
                axisValue.setLabel("" + i);
                listY.add(axisValue);
            }
        }
        yAxis.setValues(listY);
        lineChartData.setAxisYLeft(yAxis);

        Axis xAxis1 = new Axis(xAxis);
        xAxis1.setHasLines(true);
        xAxis1.setMaxLabelChars(2);
        int color = ChartUtils.DEFAULT_COLOR;
        xAxis1.setTextColor(color);
        xAxis1.setLineColor(color);
        xAxis1.setTextSize(13);
        xAxis1.setInside(false);
        xAxis1.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        lineChartData.setAxisXBottom(xAxis1);
        lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
        walkingHostLineChart.setLineChartData(lineChartData);

        // Fixes the viewport by hand instead of letting the chart calculate it: x runs from 0 to 6
        // and y from 0 to the peak plus an eighth, so a peak of 12000 gives a top of 13500.
        walkingHostLineChart.setViewportCalculationEnabled(false);
        Viewport v = new Viewport(0, yMax + yMax / 8, 6, 0);
        walkingHostLineChart.setMaximumViewport(v);
        walkingHostLineChart.setCurrentViewport(v);
        walkingHostLineChart.startDataAnimation();
        walkingHostLineChart.setZoomEnabled(true);
        walkingHostLineChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    /**
     * Runs each network call on the IO scheduler and delivers its result on the main thread, so
     * the observers above can update views and term directly.
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


}
