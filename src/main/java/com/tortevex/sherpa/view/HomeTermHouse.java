/*
 * Renders one terminal's panel for a pet: current and target temperature, environment readings,
 * sleep totals, a seven-day weight chart and error notices, plus a control dialog for heating mode
 * and light and a dialog for setting the target temperature. init must run first, because it binds
 * the views, keeps the pet, the TermBean and the external ControlButton, and builds both dialogs
 * that later calls write into. release redraws everything from the shared term and then calls
 * start for the notice list, stop for the control dialog and setMuted for the control button. The
 * network calls write into term on success and then run release, or stop and setMuted, so the
 * screen follows the stored state.
 */
package com.tortevex.sherpa.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import lecho.lib.hellocharts.util.ChartUtils;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.biz.adapter.NoticeAdapter;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.OperateBean;
import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.SleepDataBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.biz.bean.TermErrorBean;
import com.tortevex.sherpa.biz.bean.WeightDataBean;
import com.tortevex.sherpa.biz.bean.XBean;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.bind.FacilityListener;
import com.tortevex.sherpa.listener.PlayerController;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.receiver.PushReceiver;
import com.tortevex.sherpa.ui.activity.HouseDetailsActivity;
import com.tortevex.sherpa.ui.activity.HouseInfoActivity;
import com.tortevex.sherpa.util.DoubleClickGuard;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.TimeFormatUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Axis;
import demo.lib.hellocharts.model.Line;
import demo.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Of the interface callbacks, start fills the notice list, stop syncs the control dialog, release
 * redraws the panel, isPlaying opens the control dialog and setMuted refreshes the control button.
 * onPause, onResume, onRecordFinished, onBind and onUnbind are empty, and checkPermission always
 * returns false.
 */
public class HomeTermHouse extends AutoLinearLayout implements PlayerController, View.OnClickListener, FacilityListener {

    private PetBean pet;
    /**
     * Set by the constructors and replaced by the one passed to init; used for strings, resources,
     * dialogs and starting activities.
     */
    Context context;

    /**
     * Fill color that setMuted applies to the control button's bag background whenever it shows
     * the button.
     */
    private static int disabledColor = 0xFF4E5164;
    /**
     * The control button's own background drawable, taken in init, so changing its color changes
     * that view directly.
     */
    private GradientDrawable bagBackground;

    @BindView(R.id.ll_env)
    AutoLinearLayout llEnv;
    @BindView(R.id.ll_sleep)
    AutoLinearLayout llSleep;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.sleep_chart_view)
    SleepChartView sleepChartView;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_temperature_set)
    TextView tvTemperatureSet;
    @BindView(R.id.iv_temperature_mode)
    ImageView ivTemperatureMode;
    @BindView(R.id.tv_temperature_time)
    TextView tvTemperatureTime;
    @BindView(R.id.lv_nofity)
    NoListView lvNofity;
    @BindView(R.id.tv_temperature_env)
    TextView tvTemperatureEnv;
    @BindView(R.id.tv_humidity_env)
    TextView tvHumidityEnv;
    @BindView(R.id.tv_comfort_env)
    TextView tvComfortEnv;
    @BindView(R.id.tv_sleep_hour)
    TextView tvSleepHour;
    @BindView(R.id.tv_sleep_minute)
    TextView tvSleepMinute;
    @BindView(R.id.fl_progress_bar)
    AutoFrameLayout flProgressBar;
    @BindView(R.id.simple_progress_bar)
    SimpleProgressbar simpleProgressBar;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_weight)
    AutoLinearLayout llWeight;
    @BindView(R.id.tv_weight_time)
    TextView tvWeightTime;
    @BindView(R.id.weight_line_chart)
    LineChartView weightLineChart;
    @BindView(R.id.weight_chart_mask)
    View weightChartMask;

    /**
     * Both dialogs are built once in init and then reused; their child views below are looked up
     * from the inflated layouts, not bound by ButterKnife.
     */
    private Dialog controlDialog, setTempDialog;

    private ImageButton modeButton, lightButton, infoButton;
    private TextView modeText, lightText, wearText;
    private NoticeAdapter errorAdapter;

    /**
     * Replaced on every attach, after any earlier one has been unregistered.
     */
    private PushReceiver pushReceiver;
    private ControlButton controlButton;

    @BindView(R.id.fl_temperature)
    AutoFrameLayout flTemperature;

    /**
     * Package-private so TempSetDialog can read the chosen position; progress 0 stands for
     * minTemp.
     */
    SeekBar tempSeekBar;
    private AutoLinearLayout tempContainer;
    private TextView dialogTemperature, dialogSetTemp, dialogWarning;

    /**
     * Created in onAttachedToWindow on the UI thread; TempSetDialog posts its confirmation dialog
     * through it, so it stays null until the view is attached.
     */
    Handler handler;
    /**
     * Range and warning threshold in degrees for the set-temperature dialog; these defaults hold
     * until release replaces them from term. Package-private so TempSetDialog can read them.
     */
    int minTemp = 20;
    private int maxTemp = 35;
    int warnTemp = 35;

    /**
     * The terminal's state, also read by TempSetDialog; success callbacks write into it before
     * redrawing.
     */
    TermBean term;
    /**
     * Last flag passed to setMuted, re-applied after each redraw and each successful operation.
     */
    private boolean online = false;

    /**
     * Both constructors only keep the context; the views stay unbound until init.
     */
    public HomeTermHouse(Context context) {
        super(context);
        this.context = context;
    }

    public HomeTermHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Rebuilds the weight chart from term's weight list, whose values are treated as grams: they
     * are shown divided by 1000 with a Kg suffix. Entries are sorted by time, placed on a
     * seven-slot weekday axis that ends with today, and given a y axis with a label every 100 g.
     */
    private void buildWeightChart() {
        List<WeightDataBean> weightData = term.getWeightData();
        List<XBean> xBeans = new ArrayList<>();
        List<AxisValue> axisXValues = new ArrayList<>();

        String[] weeks = new String[]{context.getString(R.string.sunday), context.getString(R.string.monday), context.getString(R.string.tuesday)
                , context.getString(R.string.wednesday), context.getString(R.string.thursday), context.getString(R.string.friday)
                , context.getString(R.string.saturday)};

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Placeholder text that stays when there are no weights.
        tvWeight.setText("--Kg");

        // Sentinels that stay unchanged for an empty list; the y-axis loop and the viewport below
        // both depend on that.
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;

        if (weightData != null && weightData.size() > 0) {
            int y = 0;
            for (int i = 0; i < weightData.size(); i++) {
                y = weightData.get(i).getWeight();
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                xBeans.add(new XBean(weightData.get(i).getWeightTime(), y));
            }
            // y still holds the last entry in list order, from before the sort, so that entry is
            // the one shown: 5310 is displayed as 5.3Kg.
            tvWeight.setText(String.format("%.1fKg", (float) y / 1000));
        }
        // Orders entries oldest first by parsing their time strings; an entry whose time does not
        // parse compares as earlier.
        Collections.sort(xBeans, new Comparator<XBean>() {
            @Override
            public int compare(XBean o1, XBean o2) {
                try {
                    return simpleDateFormat.parse(o1.getTime()).before(simpleDateFormat.parse(o2.getTime())) ? -1 : 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                    return -1;
                }
            }
        });

        // Date.getDay gives 0 for Sunday through 6 for Saturday, the same order as weeks.
        int currentDay = new Date().getDay();
        List<Line> lines = new ArrayList<>();
        List<PointValue> points = new ArrayList<>();

        // Slots 0 to 5 get the six previous weekdays in order. With today a Wednesday (3), slot 0
        // is (3+0+1)%7 = 4, Thursday, and slot 5 is (3+5+1)%7 = 2, Tuesday; slot 6 is labelled
        // today.
        for (int i = 0; i < 6; i++) {
            AxisValue v = new AxisValue(i);
            v.setLabel(weeks[(currentDay + i + 1 + 7) % 7]);
            axisXValues.add(v);
        }
        AxisValue v = new AxisValue(6);
        v.setLabel(context.getString(R.string.today));
        axisXValues.add(v);

        // x position: slot of the weekday (today is the last slot) plus the elapsed fraction of that day
        for (int i = 0; i < xBeans.size(); i++) {
            long millis = TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", xBeans.get(i).getTime());
            Date date = new Date(millis);
            int day = date.getDay();
            float x = (date.getHours() * 60 + date.getMinutes()) * 60 + date.getSeconds();
            float part = x / (24 * 60 * 60);
            // Only the weekday and the time of day are used, not the date. On a Wednesday, a
            // reading at 18:00 today gives part 64800/86400 = 0.75 and slot (3-3-1+7)%7 = 6, so x
            // = 6.75; a reading at 06:00 yesterday lands at 5.25.
            points.add(new PointValue((day - currentDay - 1 + 7) % 7 + part, xBeans.get(i).getValue()));
        }

        Line line = new Line(points);
        line.setColor(ChartUtils.COLOR_VIOLET);
        line.setShape(ValueShape.CIRCLE);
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
        line.setPathEffect(new CornerPathEffect(1f));
        lines.add(line);

        LineChartData data = new LineChartData(lines);
        Axis axisY = new Axis();
        axisY.setName("");
        axisY.setTextSize(13);
        axisY.setHasLines(true);
        axisY.setMaxLabelChars(4);
        axisY.setTypeface(FontUtil.getTypeface(context));
        axisY.setInside(false);
        List<AxisValue> yList = new ArrayList<>();
        // Starts at minY rounded down to a multiple of 100 and runs past maxY by up to 100. For
        // minY 5230 and maxY 5310 it yields 5200, 5300 and 5400, labelled 5.2Kg, 5.3Kg and 5.4Kg.
        // With no weights the start is near Integer.MAX_VALUE and the end near Integer.MIN_VALUE,
        // so no labels are added.
        for (int i = minY / 100 * 100; i <= (maxY + 100); i += 100) {
            AxisValue yAxisValue = new AxisValue(i);
            yAxisValue.setLabel(i / 1000f + "Kg");
            yList.add(yAxisValue);
        }
        axisY.setValues(yList);
        data.setAxisYLeft(axisY);

        Axis axisX = new Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setMaxLabelChars(2);
        axisX.setTextColor(ChartUtils.DEFAULT_COLOR);
        axisX.setLineColor(ChartUtils.DEFAULT_COLOR);
        axisX.setTextSize(13);
        axisX.setInside(false);
        axisX.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        data.setAxisXBottom(axisX);

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        weightLineChart.setLineChartData(data);
        // With viewport calculation off, the chart keeps this fixed window: x from 0 to 7 for the
        // seven slots, and y padded by 50 g below minY and above maxY. With no weights minY and
        // maxY still hold their sentinels, so y spans 50 g around 0.
        weightLineChart.setViewportCalculationEnabled(false);
        Viewport port = xBeans.isEmpty() ? new Viewport(0f, 50, 7, -50) : new Viewport(0f, maxY + 50, 7, minY - 50);
        weightLineChart.setMaximumViewport(port);
        weightLineChart.setCurrentViewport(port);
        weightLineChart.startDataAnimation();
        // Zoom is switched back on here even though release calls disableChartInteraction just
        // before this method, so zoom is the only gesture left enabled.
        weightLineChart.setZoomEnabled(true);
        weightLineChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    /**
     * Turns off touch, selection and scrolling on the weight chart; release calls it right before
     * buildWeightChart.
     */
    private void disableChartInteraction() {
        weightLineChart.setClickable(false);
        weightLineChart.setZoomEnabled(false);
        weightLineChart.setValueTouchEnabled(false);
        weightLineChart.setValueSelectionEnabled(false);
        weightLineChart.setScrollEnabled(false);
    }

    /**
     * Sends a new target temperature for this terminal and leaves the other two fields null.
     * TempSetDialog calls it with a whole-degree string. On success the value is stored in term
     * and release redraws the whole panel, so the main label, the flag and the dialog all show it.
     */
    final void modifyTemperatureSet(final String temperatureSet) {
        RetrofitFactory.getInstence().API()
                .modHouseInfo(term.getTermId(), null, null, temperatureSet)
                .compose(composeScheduler())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {

                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                        term.setTemperatureSet(temperatureSet);
                        release();
                    }
                });
    }

    /**
     * Sends one of four operation codes for this terminal and pet. On success the matching term
     * field is set locally rather than fetched again, then stop redraws the control dialog and
     * setMuted redraws the control button. Any other code still triggers the redraw but changes no
     * field.
     */
    private void operateTerm(final String operation) {
        RetrofitFactory.getInstence().API()
                .OperateTerm(term.getTermId(), pet.getId(), operation)
                .compose(composeScheduler())
                .subscribe(new BaseObserver<OperateBean.ResultBean>(getContext()) {
                    @Override
                    protected void onSuccees(BaseEntity<OperateBean.ResultBean> t) throws Exception {
                        OperateBean.ResultBean result = t.getResult();
                        if (operation.equals("LIGHT_OPEN")) {
                            term.setLight("Y");
                        } else if (operation.equals("LIGHT_CLOSE")) {
                            term.setLight("N");
                        } else if (operation.equals("TEMPERATURE_OPEN")) {
                            term.setTemperatureMode("AUTO");
                        } else if (operation.equals("TEMPERATURE_CLOSE")) {
                            term.setTemperatureMode("OFF");
                        }
                        stop();
                        setMuted(online);
                    }
                });
    }

    /**
     * Builds the control dialog, with this view as click listener for its mode, light and info
     * buttons; stop later writes the current state into those buttons and labels. The window is
     * widened to the full screen width and centred.
     */
    private void initControlDialog() {
        controlDialog = new Dialog(getContext(), R.style.Dialog_Recording);
        AutoRelativeLayout controlView = (AutoRelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_house_control, null);
        controlDialog.setCancelable(true);
        controlDialog.setContentView(controlView);
        modeText = (TextView) controlView.findViewById(R.id.tv_temperature);
        lightText = (TextView) controlView.findViewById(R.id.tv_light);
        wearText = (TextView) controlView.findViewById(R.id.tv_wear_state);
        modeButton = (ImageButton) controlView.findViewById(R.id.ib_mode);
        lightButton = (ImageButton) controlView.findViewById(R.id.ib_light);
        infoButton = (ImageButton) controlView.findViewById(R.id.ib_info);
        modeButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);

        Window win = controlDialog.getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = dm.widthPixels;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
    }

    private void initSetTempDialog() {
        // TempSetDialog gets this view so it can read the seek bar and send the chosen value when
        // a touch closes the dialog.
        setTempDialog = new TempSetDialog(this, getContext(), R.style.Dialog_Recording);
        AutoLinearLayout view = (AutoLinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_temp_set, null);
        tempSeekBar = (SeekBar) view.findViewById(R.id.temp_seek_bar);
        dialogTemperature = (TextView) view.findViewById(R.id.tv_temperature);
        dialogSetTemp = (TextView) view.findViewById(R.id.tv_temperature_set);
        dialogWarning = (TextView) view.findViewById(R.id.tv_temperature_warn);
        tempContainer = (AutoLinearLayout) view.findViewById(R.id.ll_temp_container);
        dialogTemperature.setTypeface(FontUtil.getTypeface(context));
        dialogSetTemp.setTypeface(FontUtil.getTypeface(context));
        // Progress is an offset from minTemp, so the label and the warning follow the thumb. With
        // minTemp 20 and warnTemp 35, progress 16 shows 36 and reveals the warning, while progress
        // 15 shows 35 and hides it.
        tempSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                dialogSetTemp.setText(" / " + (minTemp + progress) + context.getString(R.string.centigrade));
                dialogWarning.setVisibility(minTemp + progress > warnTemp ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        setTempDialog.setCancelable(true);
        setTempDialog.setContentView(view);

        Window win = setTempDialog.getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = dm.widthPixels;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing until init has built the dialog. Otherwise it fits the scale labels to the
     * current range, loads the current and target temperatures from term and positions the seek
     * bar before showing the dialog.
     */
    final void showSetTempDialog() {
        if (setTempDialog == null) {
            return;
        }
        int visibility = View.GONE, temperatureSet = 0, temp = 0;
        View childAt;
        // show only the scale labels within [minTemp, maxTemp]; on wide ranges keep multiples of 5 only
        for (int i = 0; i < tempContainer.getChildCount(); i++) {
            childAt = tempContainer.getChildAt(i);
            if (childAt instanceof CondTextView) {
                temp = NumberParser.parseInt(((CondTextView) childAt).getText().toString());
                visibility = temp >= minTemp && temp <= maxTemp ? View.VISIBLE : View.GONE;
                // For minTemp 20 and maxTemp 35 (a span of 15) every label from 20 to 35 is shown;
                // for 15 to 40 (a span of 25) only 15, 20, 25, 30, 35 and 40 are shown.
                visibility = maxTemp >= minTemp + 20 && temp % 5 != 0 ? View.GONE : visibility;
            } else {
                // A child that is not a label reuses the visibility of the label before it, since
                // temp and visibility carry over between iterations, and is hidden once that label
                // has reached maxTemp. Such a child before the first label stays hidden, because
                // temp starts at 0 and visibility at GONE.
                visibility = temp >= maxTemp ? View.GONE : visibility;
            }
            childAt.setVisibility(visibility);
        }
        // Uses the bar's old position. setProgress below fires the change listener whenever the
        // value differs, and the listener rewrites the target label and the warning from the new
        // position.
        dialogWarning.setVisibility((minTemp + tempSeekBar.getProgress() > warnTemp ? View.VISIBLE : View.GONE));
        dialogTemperature.setText(term.getTemperature());
        dialogSetTemp.setText(" / " + term.getTemperatureSet() + context.getString(R.string.centigrade));
        // If the target is not a whole number it stays 0, so the requested progress is negative
        // and the seek bar clamps it to 0, which is minTemp.
        try {
            temperatureSet = Integer.valueOf(term.getTemperatureSet());
        } catch (NumberFormatException e) {
            Logger.error("temperature format error!");
        }
        // Bar range is 0 to maxTemp-minTemp; with 20 and 35 that is 0 to 15, and a target of 28
        // sits at 8.
        tempSeekBar.setMax(maxTemp - minTemp);
        tempSeekBar.setProgress(temperatureSet - minTemp);
        setTempDialog.show();
    }

    @Override
    public void start() {
        try {
            // A fresh adapter is built on every call, so notices never pile up across redraws.
            errorAdapter = new NoticeAdapter(context, pet.getId());

            // error is a bit set, and each set bit adds one notice stamped with the terminal's
            // time. For error 5 (bits 0x01 and 0x04) two notices are added. Only the 0x02 notice
            // is created with its last flag true. With 0 the list gets an empty adapter.
            int error = NumberParser.parseInt(term.getError());
            if (error != 0) {  // 错误信息不为空
                String time = term.getTime();
                if ((error & 0x01) != 0) {
                    errorAdapter.addTermError(new TermErrorBean(pet.getId(), term.getTermId(), time, context.getString(R.string.low_voltage_title),
                            context.getString(R.string.low_voltage_abstract, pet.getName()), false));
                }
                if ((error & 0x02) != 0) {
                    errorAdapter.addTermError(new TermErrorBean(pet.getId(), term.getTermId(), time, context.getString(R.string.non_quilt_title),
                            context.getString(R.string.non_quilt_abstract, pet.getName()), true));
                }
                if ((error & 0x04) != 0) {
                    errorAdapter.addTermError(new TermErrorBean(pet.getId(), term.getTermId(), time, context.getString(R.string.uncollected_title),
                            context.getString(R.string.uncollected_abstract, pet.getName()), false));
                }
            }
            lvNofity.setAdapter(errorAdapter);
        } catch (Exception e) {
            // Any exception while building is only logged, and the list keeps whatever adapter it
            // had before.
            Logger.error("parse error code failed!");
        }

    }


    @Override
    public void stop() {
        if ("AUTO".equals(term.getTemperatureMode())) {
            modeButton.setBackgroundResource(R.drawable.temperature_auto);
            modeText.setText(R.string.switch_open);
        } else {
            modeButton.setBackgroundResource(R.drawable.temperature_off);
            modeText.setText(R.string.switch_close);
        }

        if ("Y".equals(term.getLight())) {
            lightButton.setBackgroundResource(R.drawable.temperature_light_on);
            lightText.setText(R.string.switch_open);
        } else {
            lightButton.setBackgroundResource(R.drawable.temperature_light_off);
            lightText.setText(R.string.switch_close);
        }

        if ("Y".equals(term.getIsWear())) {
            wearText.setText(R.string.state_wear);
            wearText.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            wearText.setText(R.string.state_take_off);
            wearText.setTextColor(context.getResources().getColor(R.color.orange));
        }
    }

    @Override
    public boolean checkPermission(String action, String message) {
        return false;
    }

    /**
     * Shows the control dialog built in init; the result is always false.
     */
    @Override
    public boolean isPlaying() {
        controlDialog.show();
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void release() {
        // These limits set the set-temperature dialog's range and warning the next time it opens.
        minTemp = NumberParser.parseInt(term.getTemperatureMin());
        maxTemp = NumberParser.parseInt(term.getTemperatureMax());
        warnTemp = NumberParser.parseInt(term.getTemperatureWarn());

        // Heating takes precedence over cooling; with neither, the icon is cleared.
        if ("Y".equals(term.getIsHeat())) {
            ivTemperatureMode.setBackgroundResource(R.drawable.ic_heat);
        } else if ("Y".equals(term.getIsCool())) {
            ivTemperatureMode.setBackgroundResource(R.drawable.ic_cool);
        } else {
            ivTemperatureMode.setBackgroundResource(0);
        }

        tvTemperatureTime.setText(TimeUtil.formatTimeAgo(term.getTime()));
        tvTemperature.setText(term.getTemperature());
        tvTemperatureSet.setText(" / " + term.getTemperatureSet() + context.getString(R.string.centigrade));
        dialogTemperature.setText(term.getTemperature());

        // Stays 0 when the temperature is not a whole number, which leaves the bar empty.
        int tempValue = 0;
        try {
            tempValue = Integer.valueOf(term.getTemperature());
        } catch (NumberFormatException e) {
            Logger.error("temperature format error!");
        }

        // The main bar uses a fixed scale of 0 to 40 degrees, independent of minTemp and maxTemp.
        simpleProgressBar.setMax(40 - 0);
        simpleProgressBar.setProgress(tempValue - 0);

        // Posted to the view's message queue so the bar's width is read later rather than during
        // this call. The flag's left margin is the target's share of the 0 to 40 scale: a target
        // of 30 on a 400 px bar gives 30 * 400 / 40 = 300 px. Multiplying before dividing keeps
        // the integer result precise.
        ivFlag.post(new Runnable() {
            @Override
            public void run() {
                int temperatureSet = 0;
                try {
                    temperatureSet = Integer.valueOf(term.getTemperatureSet());
                } catch (NumberFormatException e) {
                    Logger.error("temperatureSet format error!");
                }
                AutoFrameLayout.LayoutParams lp = (AutoFrameLayout.LayoutParams) ivFlag.getLayoutParams();
                lp.leftMargin = (temperatureSet - 0) * simpleProgressBar.getWidth() / (40 - 0);
                ivFlag.setLayoutParams(lp);
            }
        });

        // The environment row is hidden when no environment temperature is reported.
        if (term.getTemperatureEnv() == null || term.getTemperatureEnv().equals("")) {
            llEnv.setVisibility(GONE);
        } else {
            llEnv.setVisibility(VISIBLE);
            tvTemperatureEnv.setText(term.getTemperatureEnv() + context.getString(R.string.centigrade));
            tvHumidityEnv.setText(term.getHumidityEnv() + "%");
            tvComfortEnv.setText(term.getComfort());
        }


        String sleepTime = "", weightTime = "";
        int sleepHour = 0, sleepMinute = 0;
        List<SleepDataBean> sleepData = term.getSleepData();
        // Only entries with status 3 count; their seconds are summed and cut down to whole
        // minutes, so 7290 s gives 121 min, shown as 2 h 1 min. A total under one minute leaves 0
        // and 0. The time-ago label comes from the last entry in the list.
        if (sleepData != null && sleepData.size() > 0) {
            int seconds = 0;
            for (int i = 0; i < sleepData.size(); i++) {
                if (sleepData.get(i).getSleepStatus() == 3) {
                    seconds += sleepData.get(i).getKeepSecond();
                }
            }
            seconds = seconds / 60;
            if (seconds > 0) {
                sleepHour = seconds / 60;
                sleepMinute = seconds % 60;
            }

            sleepTime = TimeUtil.formatTimeAgo(sleepData.get(sleepData.size() - 1).getCreateDate());
        }
        tvSleepTime.setText(sleepTime);
        tvSleepHour.setText(sleepHour + "");
        tvSleepMinute.setText(sleepMinute + "");
        sleepChartView.setData(term.getSleepData(), null);

        // Time-ago label of the last weight entry in list order; empty when there is none.
        List<WeightDataBean> weightData = term.getWeightData();
        if (weightData != null && weightData.size() > 0) {
            weightTime = TimeUtil.formatTimeAgo(weightData.get(weightData.size() - 1).getWeightTime());
        }
        tvWeightTime.setText(weightTime);
        disableChartInteraction();
        buildWeightChart();

        // Runs last so the notices, the control dialog and the control button reflect the values
        // this method has just read.
        start();
        stop();
        setMuted(online);
    }

    @Override
    public void onRecordFinished(String start, String end, String petId, String petName) {
    }

    @Override
    public void onBind(String token, String petId) {
    }

    @Override
    public void onUnbind() {
    }

    @Override
    public void init(final Context context, Bundle param, final ControlButton controlButton, PetBean pet, TermBean term) {
        ButterKnife.bind(this, this);

        this.context = context;
        this.pet = pet;
        this.term = term;
        this.controlButton = controlButton;
        // The cast requires the bag view's background to be a GradientDrawable.
        bagBackground = (GradientDrawable) controlButton.getRlBag().getBackground();
        tvTemperature.setTypeface(FontUtil.getTypeface(context));
        tvTemperatureSet.setTypeface(FontUtil.getTypeface(context));
        tvTemperatureTime.setTypeface(FontUtil.getTypeface(context));
        tvTemperatureEnv.setTypeface(FontUtil.getTypeface(context));
        tvHumidityEnv.setTypeface(FontUtil.getTypeface(context));
        tvSleepTime.setTypeface(FontUtil.getTypeface(context));
        tvSleepHour.setTypeface(FontUtil.getTypeface(context));
        tvSleepMinute.setTypeface(FontUtil.getTypeface(context));
        tvWeightTime.setTypeface(FontUtil.getTypeface(context));
        tvWeight.setTypeface(FontUtil.getTypeface(context));

        flTemperature.setOnClickListener(this);
        llSleep.setOnClickListener(this);
        llWeight.setOnClickListener(this);
        weightChartMask.setOnClickListener(this);

        initControlDialog();
        initSetTempDialog();
    }

    @Override
    public void setMuted(boolean mute) {
        online = mute;
        if (mute) {
            if ("Y".equals(term.getControlAuth())) { // 控制按钮
                controlButton.setVisibility(VISIBLE);
                bagBackground.setColor(disabledColor);
                if (term.getOnline().equals("N")) { // 离线
                    controlButton.getProgressBar().setVisibility(View.INVISIBLE);
                    controlButton.getBagImage().setBackgroundResource(R.drawable.ic_bag);
                } else { // 在线
                    if ("Y".equals(term.getIsWear())) {
                        controlButton.getBagImage().setBackgroundResource(R.drawable.ic_bag_wear);
                    } else {
                        controlButton.getBagImage().setBackgroundResource(R.drawable.ic_bag_take_off);
                    }
                    if ("Y".equals(term.getLight())) { // 打开灯光
                        controlButton.getProgressBar().setVisibility(View.VISIBLE);
                        controlButton.getProgressBar().setProgress(100);
                    } else { // 关闭灯光
                        controlButton.getProgressBar().setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                if (controlDialog != null) {
                    controlDialog.dismiss();
                }
                controlButton.setVisibility(View.GONE);
            }
        }
    }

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
        handler = new Handler();
        LocalBroadcastManager.getInstance(context).registerReceiver(pushReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        controlDialog.dismiss();
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.ib_mode:
                if ("AUTO".equals(term.getTemperatureMode())) {
                    operateTerm("TEMPERATURE_CLOSE");
                } else {
                    operateTerm("TEMPERATURE_OPEN");
                }
                break;
            case R.id.ib_light:
                if ("Y".equals(term.getLight())) {
                    operateTerm("LIGHT_CLOSE");
                } else {
                    operateTerm("LIGHT_OPEN");
                }
                break;
            case R.id.ib_info:
                it = new Intent(getContext(), HouseInfoActivity.class);
                it.putExtra("termId", term.getTermId());
                it.putExtra("petId", pet.getId());
                context.startActivity(it);
                break;
            case R.id.ll_sleep: //跳转进入睡眠页面
                if (DoubleClickGuard.isFastDoubleClick(R.id.ll_sleep)) {
                    return;
                }
            // A sleep click also arrives here, because its case has no break, and it must pass
            // this guard as well before opening the same details screen.
            case R.id.ll_weight:
            case R.id.v_weight_chart_mask:
                if (DoubleClickGuard.isFastDoubleClick(R.id.ll_weight)) {
                    return;
                }
                Intent intent = new Intent(getContext(), HouseDetailsActivity.class);
                intent.putExtra("petId", pet.getId());
                intent.putExtra("termId", term.getTermId());
                intent.putExtra("imgUrl", pet.getHeadImgUrl());
                intent.putExtra("petName", pet.getName());
                context.startActivity(intent);
                break;
            case R.id.fl_temperature:   //设置温度，打开dialog
                showSetTempDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the request on the IO scheduler and delivers results on the Android main thread, so the
     * success callbacks above can touch views and term directly.
     */
    public <T> ObservableTransformer<T, T> composeScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

}
