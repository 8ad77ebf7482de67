/*
 * Shows one day of activity for the device named by petId and termId: calorie progress, a location
 * route on a small and a large map, sleep totals, an hourly step chart, and calorie marks on a
 * month calendar. Picking a calendar date calls loadExerciseData. Its success callback stores the
 * month, fills the monthly lists and marks the calendar. For a day request it also stores result,
 * fills routePoints and lastLocation, and redraws through refreshMap and refreshChart.
 * refreshChart reads the shared result through sortStepPointsByTime, which fills stepPoints and
 * maxSteps, before updateLineChart draws. mapState tracks whether the large map layer is open and
 * steers back-key handling.
 */
package com.tortevex.sherpa.ui.activity;

import android.content.Intent;
import android.graphics.CornerPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.Calendar;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.ActivityDataBean;
import com.tortevex.sherpa.biz.bean.SleepDataBean;
import com.tortevex.sherpa.biz.bean.XBean;
import com.tortevex.sherpa.display.DensityUtil;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.util.CustomizeMarkerIcon;
import com.tortevex.sherpa.util.DateUtils;
import com.tortevex.sherpa.util.TimeFormatUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.view.SimpleProgressbar;
import com.tortevex.sherpa.view.SleepChartView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.AxisValue;
import demo.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.util.ChartUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Listens to the calendar for date selection, year and view changes, and to the small map for
 * marker and map clicks, which open the large map layer llMap.
 */
public class ExercisePostActivity extends BaseActivity implements CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, CalendarView.OnViewChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_currentKilocalorie)
    TextView tvCurrentKilocalorie;
    @BindView(R.id.tv_sumKilocalorie)
    TextView tvSumKilocalorie;
    @BindView(R.id.simpleProgressBar)
    SimpleProgressbar simpleProgressBar;
    @BindView(R.id.ll_click_map)
    AutoLinearLayout ll_click_map;
    @BindView(R.id.ivToolbar)
    ImageView ivToolbar;
    @BindView(R.id.tv_sleepHour)
    TextView tvSleepHour;
    @BindView(R.id.tv_sleepMinute)
    TextView tvSleepMinute;
    @BindView(R.id.llSleep)
    AutoLinearLayout llSleep;
    @BindView(R.id.tv_progressOne)
    TextView tvProgressOne;
    @BindView(R.id.tv_progressFive)
    TextView tvProgressFive;
    @BindView(R.id.llDepthSleep)
    AutoLinearLayout llDepthSleep;
    @BindView(R.id.tv_deepHour)
    TextView tvDepthHour;
    @BindView(R.id.tv_deepMinute)
    TextView tvDepthMinute;
    @BindView(R.id.titleContent)
    TextView titleTxt;
    @BindView(R.id.titleTime)
    TextView titleTime;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mapView)
    TextureMapView mapView;
    @BindView(R.id.rl_back)
    AutoRelativeLayout rlBack;
    @BindView(R.id.ll_map)
    AutoLinearLayout llMap;
    @BindView(R.id.mapView1)
    MapView mapView1;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_qi)
    ImageView ivQi;
    @BindView(R.id.columnSleepChartView)
    SleepChartView columnSleepChartView;
    @BindView(R.id.lineChart)
    LineChartView lineChart;
    @BindView(R.id.tv_map_time)
    TextView tv_map_time;
    /**
     * Map of the small inline mapView. Its gestures are turned off in initAllMembersView so a tap
     * reaches onMapClick instead of moving the map.
     */
    private AMap aMap;
    /**
     * Map of mapView1 inside llMap, the full-size layer. Only its rotation gesture is turned off,
     * so it can still be zoomed and scrolled.
     */
    private AMap aMapSecond;

    /**
     * Read from the launching intent and sent with every activity-data request.
     */
    private String petId, termId;
    /**
     * Set by onDateSelected and read by onViewChange to decide whether the previous month must be
     * fetched.
     */
    private int selectedYear, selectedMonth, selectedDay;
    /**
     * Latest known position for the loaded day. It is reset to null before each day load, and
     * while it is null refreshMap draws no marker, circle or route.
     */
    private LatLng lastLocation;

    private String imageUrl;
    // 折线的个数
    private int lineCount = 1;
    // 大地图状态：0 隐藏，1 显示
    private int mapState;
    /**
     * Both strings are built as year-month-day with unpadded numbers, so month 5 appears as "-5-".
     * returnResult compares them only as text, so they must keep the same format.
     */
    private String todayStr, selectedDateStr;

    /**
     * Response of the last successful day request. It stays null until one arrives, and
     * returnResult and sortStepPointsByTime check it before use.
     */
    private ActivityDataBean.ResultBean result;

    // 声明存放x轴上时间刻度的 集合对象
    private List<AxisValue> axisXValues = new ArrayList<AxisValue>();
    // 折线图类
    private lecho.lib.hellocharts.model.LineChartData lineChartData;
    // 点的X轴刻度位置
    private List<Float> xPositions = new ArrayList<>();
    // 是否设置X轴并刷新图表
    private boolean chartEnabled = true;
    //平滑曲线
    private boolean cubicLine = false;
    //点状
    private boolean hasPoints = true;
    //点的形状
    private ValueShape pointShape = ValueShape.CIRCLE;
    //区域填充
    private boolean areaFilled = false;
    //线是否存在
    private boolean hasLines = false;
    //点label
    private boolean hasPointLabels = true;
    //label标签
    private boolean hasLabels = true;
    //点选择
    private boolean pointSelectionDisabled = false;

    /**
     * 月度卡路里及步数数据
     **/
    private List<String> dateStrings = new ArrayList<>();
    /**
     * Parallel to dateStrings: the entry at index i of each list describes the same day of the
     * loaded month.
     */
    private List<Integer> calorieLevels = new ArrayList<>();
    /**
     * Calorie totals for each month day, at the same index as dateStrings.
     */
    private List<Integer> calorieTotals = new ArrayList<>();
    /**
     * Highest step count of the current day, found in sortStepPointsByTime. It sets the Y ticks
     * and viewport height in updateLineChart and is reset to 0 there after drawing.
     */
    private Integer maxSteps = 0;

    /**
     * Step records of the loaded day. sortStepPointsByTime replaces this list with the one held in
     * result.
     */
    private List<ActivityDataBean.ResultBean.CurrDataBean.SportsDataBean> sportsData = new ArrayList<>();
    /**
     * 地图数据绘制
     **/
    List<LatLng> routePoints = new ArrayList<>();
    /**
     * A new builder is made on each day load, so bounds covers only that day's points and the
     * latest fix.
     */
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Area that the camera fits in drawRouteAndCamera when routePoints is not empty.
     */
    private LatLngBounds bounds;
    /**
     * Radius in meters of the accuracy circle drawn around lastLocation. It is replaced by the
     * accuracy of GpsDto or NgpsDto when either is present; otherwise the previous value stays.
     */
    private int accuracyRadius = 30;// 精确度半径

    /**
     * Calendar marks from every loaded month. Entries are only ever added, so marks from earlier
     * months stay visible.
     */
    List<Calendar> schemeDates = new ArrayList<>();
    /**
     * Year-month keys of successful requests, taken from the time string. onViewChange checks it
     * so a month already fetched is not requested again.
     */
    private List<String> loadedMonths = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return 2131492928;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must happen first, because every later step touches bound views.
        ButterKnife.bind(this);
        // Each MapView gets onCreate with the saved state before getMap is called below. onDestroy
        // releases both views.
        mapView.onCreate(savedInstanceState);
        mapView1.onCreate(savedInstanceState);
        imageUrl = getExtra("imgUrl");
        rlBack.setOnClickListener(this);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        if (aMapSecond == null) {
            aMapSecond = mapView1.getMap();
        }
        tvTitle.setText("活动轨迹");
        tvCurrentKilocalorie.setTypeface(FontUtil.getTypeface(context));
        tvSumKilocalorie.setTypeface(FontUtil.getTypeface(context));
        tvProgressOne.setTypeface(FontUtil.getTypeface(context));
        tvProgressFive.setTypeface(FontUtil.getTypeface(context));
        tvSleepHour.setTypeface(FontUtil.getTypeface(context));
        tvSleepMinute.setTypeface(FontUtil.getTypeface(context));
        tvDepthHour.setTypeface(FontUtil.getTypeface(context));
        tvDepthMinute.setTypeface(FontUtil.getTypeface(context));
        initToolBar(toolbar, "");
        petId = getIntent().getStringExtra("petId");
        termId = getIntent().getStringExtra("termId");
        titleTxt.setText("活动和睡眠");
        ivToolbar.setOnClickListener(this);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnViewChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        aMap.getUiSettings().setGestureScaleByMapCenter(false);
        aMapSecond.getUiSettings().setRotateGesturesEnabled(false);
        aMap.setOnMapClickListener(this);
        // result is still null here, so this first refresh draws an empty chart with just the
        // 00:00 to 24:00 axis.
        initChart(lineChart);
        refreshChart();
        // Built from the calendar's current date in the same unpadded form as selectedDateStr, for
        // the comparison in returnResult.
        todayStr = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();

    }

    @Override
    public void onClick(View v) {
        // Only the close button of the large map layer is handled here. It hides the layer and
        // sets mapState back to 0 so the back key finishes the screen again.
        if (v.getId() == R.id.rl_back) {
            mapState = 0;
            llMap.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView1.onDestroy();
    }

    /**
     * time is "year-month-day". When isMonthAgo is true, only the monthly calorie data is applied
     * to the calendar and the day views keep their contents. When it is false, the whole day is
     * loaded into result, the maps, the sleep views and the chart.
     */
    private void loadExerciseData(String time, boolean isMonthAgo) {

        RetrofitFactory.getInstence().API()
                .getActivityData(petId, termId, time)
                .compose(setThread())
                .subscribe(new BaseObserver<ActivityDataBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<ActivityDataBean.ResultBean> entity) throws Exception {

                        // Splitting "y-m-d" on "-" keeps "y-m" as the key that onViewChange checks
                        // before requesting a month again.
                        String[] date = time.split("-");
                        loadedMonths.add(date[0] + "-" + date[1]);

                        LogUtils.print("result=SleepData=" + new Gson().toJson(entity.getResult().getCurrData().getSleepData()));
                        LogUtils.print("result=GpsData=" + new Gson().toJson(entity.getResult().getCurrData().getGpsData()));
                        LogUtils.print("result=SportsData=" + new Gson().toJson(entity.getResult().getCurrData().getSportsData()));
                        LogUtils.print("result=SportsDto=" + new Gson().toJson(entity.getResult().getCurrData().getSportsDto()));
                        LogUtils.print("result=MonthData=" + new Gson().toJson(entity.getResult().getMonthData()));
                        LogUtils.print("result=GpsDto=" + new Gson().toJson(entity.getResult().getCurrData().getGpsDto()));
                        LogUtils.print("result=NgpsDto=" + new Gson().toJson(entity.getResult().getCurrData().getNgpsDto()));

                        // The three parallel lists are emptied so they hold only this response's
                        // month.
                        dateStrings.clear();
                        calorieLevels.clear();
                        calorieTotals.clear();
                        for (int i = 0; i < entity.getResult().getMonthData().size(); i++) {

                            // Each day string is parsed and re-formatted as zero-padded
                            // yyyy-MM-dd, because markCalendarDays compares the month part with a
                            // two-digit string. An entry that fails to parse adds nothing to any
                            // of the three lists, so they stay aligned.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date d1 = format.parse(entity.getResult().getMonthData().get(i).getDateStr());

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
                                SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd");
                                SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy");
                                String sdfMonth = simpleDateFormat.format(d1);
                                String sdfDay = simpleDateFormatDay.format(d1);
                                String sdfYear = simpleDateFormatYear.format(d1);
                                dateStrings.add(sdfYear + "-" + sdfMonth + "-" + sdfDay);
                                calorieLevels.add(entity.getResult().getMonthData().get(i).getCalorieLevel());
                                calorieTotals.add(entity.getResult().getMonthData().get(i).getCalorieTotal());

                                LogUtils.print(new Gson().toJson(entity.getResult().getMonthData()) + "   " + entity.getResult().getMonthData().get(i).getCalorieLevel() + "  " + entity.getResult().getMonthData().get(i).getCalorieTotal());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        }
                        // The year and month for marking come from the requested time, not from
                        // the entries, so only entries inside that month are marked.
                        markCalendarDays(NumberParser.toInt(time.split("[-]")[0]), NumberParser.toInt(time.split("[-]")[1]));

                        if (!isMonthAgo) {

                            for (int i = 0; i < entity.getResult().getCurrData().getSleepData().size(); i++) {
                                LogUtils.print("sleepDate======" + new Gson().toJson(entity.getResult().getCurrData().getSleepData().get(i)));
                            }

                            // Stored before refreshChart runs, because sortStepPointsByTime reads
                            // step data from result.
                            result = entity.getResult();
                            routePoints.clear();
                            lastLocation = null;
                            String minu = TimeUtil.formatDate(entity.getResult().getCurrDate());
                            titleTime.setText(minu);
                            /** 卡路里数据 **/
                            final ActivityDataBean.ResultBean.CurrDataBean.SportsDtoBean sportsDataBean = result.getCurrData().getSportsDto();
                            tvCurrentKilocalorie.setText(sportsDataBean.getCalorieTotal() + "");
                            tvSumKilocalorie.setText("/ " + sportsDataBean.getCalorieLevel() + "Kcal");
                            tvProgressFive.setText(sportsDataBean.getCalorieLevel() + "");

                            // The progress value is queued with post, while setMax runs right
                            // away, so the bar already has its new maximum when the queued
                            // progress is applied.
                            simpleProgressBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    simpleProgressBar.setProgress(Integer.valueOf(sportsDataBean.getCalorieTotal()));
                                }
                            });
                            simpleProgressBar.setMax(Integer.valueOf(sportsDataBean.getCalorieLevel()));

                            // The first image is used only while the total is below the level, for
                            // example 300 of 500. Reaching or passing the level, such as 500 of
                            // 500 or 600 of 500, gives the second image.
                            ivQi.setVisibility(View.VISIBLE);
                            if (sportsDataBean.getCalorieTotal() != sportsDataBean.getCalorieLevel()
                                    && sportsDataBean.getCalorieTotal() <= sportsDataBean.getCalorieLevel()) {
                                ivQi.setImageResource(2131558555);
                            } else {
                                ivQi.setImageResource(2131558661);
                            }

                            // 地图数据
                            boundsBuilder = new LatLngBounds.Builder();
                            List<ActivityDataBean.ResultBean.CurrDataBean.GpsDataBean> gpsDataBean = entity.getResult().getCurrData().getGpsData();
                            if (result.getCurrData().getGpsData() != null) {
                                // Every point that is kept goes both into the route and into the
                                // bounds. lastLocation is set here only when the final entry is
                                // GPS or WIFI, and the latest-fix data below can replace it.
                                for (int i = 0; i < gpsDataBean.size(); i++) {
                                    // GPS fixes pass through CoordinateUtil.gpsToAmap, while WIFI
                                    // fixes are used unconverted. Any other uptype is skipped.
                                    if (gpsDataBean.get(i).getUptype().equals("GPS")) {
                                        LatLng latLn = CoordinateUtil.gpsToAmap(context,Double.valueOf(gpsDataBean.get(i).getLatitude()),Double.valueOf(gpsDataBean.get(i).getLongitude()));
                                        routePoints.add(latLn);
                                        boundsBuilder.include(latLn);
                                        if ((i + 1) == gpsDataBean.size()) {
                                            lastLocation = CoordinateUtil.gpsToAmap(context,Double.valueOf(gpsDataBean.get(i).getLatitude()),Double.valueOf(gpsDataBean.get(i).getLongitude()));
                                        }
                                    } else if (gpsDataBean.get(i).getUptype().equals("WIFI")) {
                                        LatLng latLn = new LatLng(Double.valueOf(gpsDataBean.get(i).getLatitude()), Double.valueOf(gpsDataBean.get(i).getLongitude()));
                                        routePoints.add(latLn);
                                        boundsBuilder.include(latLn);
                                        if ((i + 1) == gpsDataBean.size()) {
                                            lastLocation = new LatLng(Double.valueOf(gpsDataBean.get(i).getLatitude()), Double.valueOf(gpsDataBean.get(i).getLongitude()));
                                        }
                                    }
                                }
                            }

                            // GpsDto takes priority as the latest fix, and NgpsDto is used only
                            // when GpsDto is null. Either one sets accuracyRadius, the time label
                            // and lastLocation, converting the position only when its uptype is
                            // GPS. The time label keeps the text up to the minutes, so a
                            // createDate ending in 14:35:20 is shown ending in 14:35.
                            if (result.getCurrData().getGpsDto() == null) {
                                if (result.getCurrData().getNgpsDto() != null) {
                                    accuracyRadius = result.getCurrData().getNgpsDto().getAccuracy();
                                    tv_map_time.setText(result.getCurrData().getNgpsDto().getCreateDate().split(":")[0] + ":" + result.getCurrData().getNgpsDto().getCreateDate().split("[:]")[1]);
                                    if (result.getCurrData().getNgpsDto().getUptype().equals("GPS")) {
                                        lastLocation = CoordinateUtil.gpsToAmap(context,Double.valueOf(result.getCurrData().getNgpsDto().getLatitude()),Double.valueOf(result.getCurrData().getNgpsDto().getLongitude()));
                                    } else {
                                        lastLocation = new LatLng(Double.valueOf(result.getCurrData().getNgpsDto().getLatitude()), Double.valueOf(result.getCurrData().getNgpsDto().getLongitude()));
                                    }
                                }
                            } else {
                                if (result.getCurrData().getGpsDto() != null) {
                                    accuracyRadius = result.getCurrData().getGpsDto().getAccuracy();
                                    tv_map_time.setText(result.getCurrData().getGpsDto().getCreateDate().split(":")[0] + ":" + result.getCurrData().getGpsDto().getCreateDate().split("[:]")[1]);
                                    if (result.getCurrData().getGpsDto().getUptype().equals("GPS")) {
                                        lastLocation = CoordinateUtil.gpsToAmap(context,Double.valueOf(result.getCurrData().getGpsDto().getLatitude()),Double.valueOf(result.getCurrData().getGpsDto().getLongitude()));
                                    } else {
                                        lastLocation = new LatLng(Double.valueOf(result.getCurrData().getGpsDto().getLatitude()), Double.valueOf(result.getCurrData().getGpsDto().getLongitude()));
                                    }
                                }
                            }
                            // Adding the latest fix makes the route end there and keeps it inside
                            // the camera bounds.
                            if (lastLocation != null) {
                                routePoints.add(lastLocation);
                                boundsBuilder.include(lastLocation);
                            }

                            bounds = boundsBuilder.build();
                            refreshMap();

                            // 睡眠
                            List<SleepDataBean> sleepDataBean = entity.getResult().getCurrData().getSleepData();
                            // The sleep chart gets the raw segments and the requested day string.
                            // The loop below adds up their durations only for the text views.
                            columnSleepChartView.setData(sleepDataBean, time);
                            int seconds = 0;
                            int depthSeconds = 0;
                            for (int i = 0; i < sleepDataBean.size(); i++) {
                                LogUtils.print("sleepDateBaen=======" + new Gson().toJson(sleepDataBean.get(i)));
                                // keepSecond is summed for status 3 into seconds and for status 4
                                // into depthSeconds. Segments with any other status are not
                                // counted.
                                if (sleepDataBean.get(i).getSleepStatus() == 3) {
                                    seconds = seconds + sleepDataBean.get(i).getKeepSecond();
                                } else if (sleepDataBean.get(i).getSleepStatus() == 4) {
                                    depthSeconds = depthSeconds + sleepDataBean.get(i).getKeepSecond();
                                }
                            }
                            // Reset first so values from the previously shown day do not remain
                            // when the new totals are under a minute.
                            tvSleepHour.setText("0");
                            tvSleepMinute.setText("0");
                            tvDepthHour.setText("0");
                            tvDepthMinute.setText("0");
                            // tvSleepHour gets the whole hours (minutes / 60) and tvSleepMinute
                            // the minutes left over (minutes % 60). For 5400 seconds that is 90
                            // minutes, shown as 1 and 30.
                            if (seconds / 60 > 0) {
                                int hour = (seconds / 60) % 60;
                                int min = (seconds / 60) / 60;
                                tvSleepHour.setText("" + min);
                                tvSleepMinute.setText("" + hour);
                            }
                            // Same split for status-4 time. The whole deep-sleep row is hidden
                            // when that time is under one minute.
                            if (depthSeconds / 60 > 0) {
                                int hour = (depthSeconds / 60) % 60;
                                int min = (depthSeconds / 60) / 60;
                                tvDepthHour.setText("" + min);
                                tvDepthMinute.setText("" + hour);
                                llDepthSleep.setVisibility(View.VISIBLE);
                            } else {
                                llDepthSleep.setVisibility(View.GONE);
                            }
                            refreshChart();
                            scrollView.setVisibility(View.VISIBLE);

                        }

                    }


                });
    }


    /**
     * Clears markers, circles and polylines from both maps, then draws again only when
     * lastLocation is known, even if routePoints already holds points.
     */
    private void refreshMap() {
        aMap.clear();
        aMapSecond.clear();
        if (lastLocation != null) {
            drawMarkers();
        }
    }

    /**
     * 根据自定义内容显示Marker
     */
    private void drawMarkers() {
        // The same custom marker, built with imageUrl from the extras, and the same accuracy
        // circle go on both maps. The circle has a transparent outline and a translucent fill,
        // with a radius of accuracyRadius meters.
        CustomizeMarkerIcon customizeMarkerIcon = new CustomizeMarkerIcon(context);
        customizeMarkerIcon.addCustomMarker(lastLocation, aMap, imageUrl);
        customizeMarkerIcon.addCustomMarker(lastLocation, aMapSecond, imageUrl);
        aMap.addCircle(new CircleOptions().center(lastLocation).radius(accuracyRadius)
                .strokeColor(0x00000000).fillColor(0x3058ACED).strokeWidth(DensityUtil.dip2px(context, 3)));
        aMapSecond.addCircle(new CircleOptions().center(lastLocation).radius(accuracyRadius)
                .strokeColor(0x00000000).fillColor(0x3058ACED).strokeWidth(DensityUtil.dip2px(context, 3)));
        drawRouteAndCamera();
    }

    /**
     * Draws the same polyline on both maps. With points present, the camera fits bounds with 150
     * pixels of padding; otherwise it zooms to level 16 and then moves to lastLocation.
     */
    private void drawRouteAndCamera(){
        aMap.addPolyline(new PolylineOptions().addAll(routePoints).width(10).color(getResources().getColor(2131099776)));
        aMapSecond.addPolyline(new PolylineOptions().addAll(routePoints).width(10).color(getResources().getColor(2131099776)));
        if (routePoints.size() > 0) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
            aMapSecond.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.animateCamera(CameraUpdateFactory.newLatLng(lastLocation));
            aMapSecond.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMapSecond.animateCamera(CameraUpdateFactory.newLatLng(lastLocation));
        }
    }

    /**
     * Builds calendar marks for the days of dateStrings that fall in the given year and month.
     * Each mark carries 360 * total / level in integer math as its scheme text, so 250 of 1000
     * gives "90".
     */
    private void markCalendarDays(int year, int month) {
        String mon = "";
        // The month is padded to two digits to match the yyyy-MM-dd strings, so month 3 compares
        // as "03".
        if (month < 10) {
            mon = "0" + month;
        } else {
            mon = String.valueOf(month);
        }
        LogUtils.print("month=========" + month);
        for (int i = 0; i < dateStrings.size(); i++) {
            LogUtils.print("dateString:" + dateStrings.get(i));
            if (dateStrings.get(i).split("-")[0].equals(year + "") && dateStrings.get(i).split("-")[1].equals(mon)) {
                int total = calorieTotals.get(i);
                int sum = calorieLevels.get(i);
                int pro = 360 * total;
                int progress = pro / sum;
                LogUtils.print(calorieTotals.get(i) + "  " + sum + "  " + dateStrings.get(i).split("-")[2] + "  " + progress);
                schemeDates.add(createSchemeDate(year, month, NumberParser.toInt(dateStrings.get(i).split("-")[2]), progress + ""));
            }
        }
        for (int i = 0; i < schemeDates.size(); i++) {
            LogUtils.print(schemeDates.get(i).getYear() + "-" + schemeDates.get(i).getMonth() + "-" + schemeDates.get(i).getDay());
        }
        // The whole accumulated list is passed each time, so marks from earlier months remain
        // alongside the new ones.
        calendarView.setSchemeDate(schemeDates);
        calendarView.update();
    }

    /**
     * Creates a calendar entry for the given day that carries des as its scheme text.
     */
    private Calendar createSchemeDate(int year, int month, int day, String des) {
        Calendar schemeDate = new Calendar();
        schemeDate.setYear(year);
        schemeDate.setMonth(month);
        schemeDate.setDay(day);
        schemeDate.setScheme(des);
        return schemeDate;
    }

    /**
     * Required by the year-change listener; nothing happens on a year change.
     */
    @Override
    public void onYearChange(int year) {

    }

    /**
     * Saves the chosen day for onViewChange and builds selectedDateStr in the same unpadded form
     * as todayStr. It then requests that day with isMonthAgo false, so every day view is reloaded.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean b) {
        sportsData.clear();
        selectedDay = calendar.getDay();
        selectedMonth = calendar.getMonth();
        selectedYear = calendar.getYear();
        selectedDateStr = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        loadExerciseData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), false);
    }

    /**
     * 折线图配置
     **/

    private void initChart(LineChartView lineChart) {
        // Zoom is off but scrolling and value selection stay on, so the chart can be panned and
        // points tapped.
        lineChart.setZoomEnabled(false);
        lineChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChart.setValueSelectionEnabled(true);
        lineChart.setScrollEnabled(true);
    }

    /**
     * 收集步数数据，记录最大步数，并按照时间从小到大进行排序
     **/
    private void sortStepPointsByTime() {
        // Expects stepPoints to be emptied by the caller, as refreshChart does, because points are
        // only appended here. maxSteps starts from the first record and is raised to the largest
        // steps value.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        sportsData.clear();
        if (result != null) {
            sportsData = result.getCurrData().getSportsData();
            if(sportsData.size()>0){
                maxSteps = sportsData.get(0).getSteps();
            }
        }
        for (int i = 0; i < sportsData.size(); i++) {
            if (maxSteps < sportsData.get(i).getSteps()) {
                maxSteps = sportsData.get(i).getSteps();
            }
            LogUtils.print("max=" + new Gson().toJson(sportsData.get(i)));
            XBean xBean = new XBean(sportsData.get(i).getStartTime(), sportsData.get(i).getSteps());
            stepPoints.add(xBean);
        }
        LogUtils.print("max=========" + maxSteps);
        // Sorts by parsed start time, oldest first. Equal times compare as 1, and a time that
        // fails to parse makes the comparison return -1.
        Collections.sort(stepPoints, new Comparator<XBean>() {
            @Override
            public int compare(XBean o1, XBean o2) {
                try {
                    Date dt1 = simpleDateFormat.parse(o1.getTime());
                    Date dt2 = simpleDateFormat.parse(o2.getTime());
                    return dt1.before(dt2) ? -1 : 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return -1;
            }
        });
    }

    /**
     * Step points of the day, sorted by time. The index of each point matches its entry in
     * xPositions.
     */
    private List<XBean> stepPoints = new ArrayList<>();

    /**
     * 重新绘制折线图
     **/
    private void refreshChart() {
        // Both lists are rebuilt on each refresh, and updateLineChart reads them by the same
        // index.
        stepPoints.clear();
        xPositions.clear();

        sortStepPointsByTime();

        // 25 ticks cover the hours 0 through 24.
        int mClockNumberLength = 25;

        // 清空集合,否则画图时出错
        axisXValues.clear();

        // A positive hour for the first point is reset to 0, so with an hour of 0 or more the axis
        // labels start at 00:00.
        int n = 0;
        if (stepPoints.size() > 0) {
            n = TimeFormatUtils.formatTimeAsInt(stepPoints.get(0).getTime(), "H");
        }
        if (n > 0) {
            n = 0;
        }

        // 总共刻度数越多，x轴显示的内容越详细
        for (int i = 0; i < mClockNumberLength; i++) {
            if (n >= mClockNumberLength) {
                break;
            }
            String labelString;

            // 每4小时显示一个时间刻度
            if (n < 10) {
                labelString = "0" + n + ":00";
                if ((n % 4) == 0) {
                    AxisValue axisValueX = new AxisValue(i / 2);
                    axisValueX.setLabel(labelString);
                    axisXValues.add(axisValueX);
                }
            } else {
                if (n % 4 == 0) {
                    labelString = n + ":00";
                    AxisValue axisValueX = new AxisValue(i / 2);
                    axisValueX.setLabel(labelString);
                    axisXValues.add(axisValueX);
                }
            }
            n++;
            LogUtils.print("labelString==" + i / 2 + "  " + i);
        }

        // 以两小时为一个刻度单位计算点的X轴位置
        for (int i = 0; i < stepPoints.size(); i++) {
            long disY0 = TimeFormatUtils.parseToMillis("yyyy-MM-dd", stepPoints.get(0).getTime());
            long disY = TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", stepPoints.get(i).getTime());
            float apart = (disY - disY0) / 7.2E06F;
            xPositions.add(apart);

        }
        updateLineChart();
    }

    /**
     * Builds lineCount lines from stepPoints and xPositions, then the Y axis and the fixed
     * viewport. It must run after refreshChart has filled both lists and axisXValues.
     */
    private void updateLineChart() {
        List<Line> listShowLines = new ArrayList<>();
        for (int i = 0; i < lineCount; i++) {
            /* 用于存放当前的一条线，所有的点 */
            final List<PointValue> values = new ArrayList<PointValue>();
            // Copies of the same points carrying an HH:mm label. They are sorted by step value
            // only to find the lowest and highest point for the line.
            List<PointValue> tempValues = new ArrayList<PointValue>();
            /* 计算并添加坐标点 */
            for (int j = 0; j < stepPoints.size(); j++) {
                values.add(new PointValue(xPositions.get(j), stepPoints.get(j).getValue()));
                Long time = TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", stepPoints.get(j).getTime());
                String HHss = TimeFormatUtils.formatHourMinute(time);
                PointValue pointValue = new PointValue(xPositions.get(j), stepPoints.get(j).getValue());
                pointValue.setLabel(HHss);
                tempValues.add(pointValue);
            }

            Line line = new Line((List) values);

            Collections.sort(tempValues, new Comparator<PointValue>() {
                @Override
                public int compare(PointValue lhs, PointValue rhs) {
                    if (lhs.getY() < rhs.getY()) {
                        return -1;
                    } else if (lhs.getY() == rhs.getY()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
            // Guarded because an empty day has no points to use as minimum or maximum.
            if (stepPoints.size() > 0) {
                line.setMinPoint(tempValues.get(0));
                line.setMaxPoint(tempValues.get(tempValues.size() - 1));
            }

            line.setColor(ChartUtils.COLOR_VIOLET);
            line.setShape(pointShape);
            line.setCubic(cubicLine);
            line.setFilled(areaFilled);
            line.setHasLabels(hasLabels);
            line.setHasLabelsOnlyForSelected(hasPointLabels);
            line.setHasLines(hasPoints);
            line.setHasPoints(hasLines);
            line.setPointSelectionDisabled(pointSelectionDisabled);
            line.setPathEffect(new CornerPathEffect(50));

            listShowLines.add(line);
        }


        /* 折线图参数设置、初始化 */
        lineChartData = new lecho.lib.hellocharts.model.LineChartData((List) listShowLines);

        List<Integer> dataY = new ArrayList<>();
        // Above 2000 steps, one more tick is added past the whole thousands, so 3500 steps gives 3
        // + 1 = 4 ticks: 1000 to 4000. At 2000 or below, the ticks are fixed at 1000 and 2000.
        if (maxSteps > 2000) {
            int num = maxSteps / 1000;
            int yu = maxSteps % 1000;
            if (yu >= 0) {
                num = num + 1;
            }
            for (int i = 1; i <= num; i++) {
                dataY.add(i * 1000);
            }
        } else {
            dataY.add(1 * 1000);
            dataY.add(2 * 1000);
        }

        //初始化Y轴
        lecho.lib.hellocharts.model.Axis axisY = new lecho.lib.hellocharts.model.Axis();
        axisY.setName("");
        axisY.setTextSize(10);
        axisY.setHasLines(false);
        axisY.setMaxLabelChars(4);
        //设置字体
        axisY.setTypeface(FontUtil.getTypeface(context));
        axisY.setInside(false);

        List<AxisValue> valuey = new ArrayList<>();
        for (int i = 0; i < dataY.size(); i++) {
            // The tick at index i has the value (i + 1) * 1000, so its label "(i + 1)K" reads 1K,
            // 2K and so on.
            AxisValue valueY = new AxisValue(dataY.get(i)).setLabel((i + 1) + "K");
            valuey.add(valueY);
            LogUtils.print("dataY:" + String.valueOf(dataY.get(i)));
        }

        axisY.setValues((List) valuey);

        lineChartData.setAxisYLeft(axisY);

        // Automatic viewport calculation is turned off so this fixed box is used. Its top is the
        // larger of maxSteps and 2000, plus 200, so 3500 steps gives 3700 and 1200 steps gives
        // 2200. Its bottom of -20 keeps zero-step points clear of the axis.
        if (chartEnabled) {
            lineChartData.setAxisXBottom(getAxisX());
            lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
            /* 为折线图添加 参数集 */
            lineChart.setLineChartData(lineChartData);
            lineChart.setViewportCalculationEnabled(false);

            Viewport v = new Viewport(0, Math.max(maxSteps, 2000) + 200, 12, -20);
            lineChart.setMaximumViewport(v);
            lineChart.setCurrentViewport(v);
            lineChart.startDataAnimation();
            lineChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
            // Reset so the next day's refresh finds its own maximum instead of keeping a higher
            // value from this day.
            maxSteps = 0;
        }
    }


    /**
     * Wraps axisXValues as built by the last refreshChart, so it reflects whatever that list holds
     * when called.
     */
    private lecho.lib.hellocharts.model.Axis getAxisX() {
        lecho.lib.hellocharts.model.Axis axisX = new lecho.lib.hellocharts.model.Axis(axisXValues);
        axisX.setHasLines(true);
        axisX.setMaxLabelChars(4);
        axisX.setTextColor(ChartUtils.DEFAULT_COLOR);
        axisX.setLineColor(ChartUtils.DEFAULT_COLOR);
        axisX.setTextSize(13);
        axisX.setInside(false);
        //设置X轴字体样式
        axisX.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        return axisX;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the superclass. With mapState 0, returnResult finishes the
        // screen; with mapState 1, only the large map is hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 大地图隐藏时结束Activity，否则隐藏大地图
            if (mapState == 0) {
                returnResult();
            } else if (mapState == 1) {
                mapState = 0;
                llMap.setVisibility(View.GONE);
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 显示大地图
        if (aMap != null) {
            mapState = 1;
            llMap.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // 显示大地图
        mapState = 1;
        llMap.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                returnResult();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The calorie text goes back to the caller only when a day has been loaded and the selected
     * date equals today in the same text form. In every other case no result is set, and the
     * screen always finishes.
     */
    private void returnResult() {
        if (result != null) {
            if (selectedDateStr != null) {
                if (todayStr.equals(selectedDateStr)) {
                    Intent intent = new Intent();
                    intent.putExtra("sport", tvCurrentKilocalorie.getText().toString());
                    setResult(RESULT_OK, intent);
                }
            }
        }
        finish();
    }

    /**
     * On switching to week view with a day from 1 to 6 selected, the previous month is requested
     * for calendar marks only, unless its key is already in loadedMonths.
     */
    @Override
    public void onViewChange(boolean isMonthView) {
        if (!isMonthView) {
            // Returns early when DateUtils reports the weekday "日" for the selected date.
            if (DateUtils.weekdayName(selectedDateStr).equals("日")) {
                return;
            }
            if (selectedDay < 7) {
                String chooseTime = selectedYear + "-" + selectedMonth;
                String time = DateUtils.lastMonth(chooseTime);
                if (!loadedMonths.contains(time)) {
                    // "-1" is added so the string has the year-month-day shape that
                    // loadExerciseData splits; only its year and month parts are used for a month
                    // request.
                    loadExerciseData(time + "-1", true);
                }
            }
        }
    }

}
