/*
 * Shows one day of a pet device's activity, chosen on a calendar, together with calorie marks for
 * the whole month. loadActivityData is the hub. onDateSelected calls it with isLoadMore false, and
 * the response then fills the calorie progress bar, the route and accuracy circle on two maps, the
 * sleep chart and totals, and the step line chart. onViewChange calls it with true, which only
 * adds that month's calendar marks. The response is stored in result, and collectSportsData reads
 * it, so buildChartData has to run after result is set. mapMode and llMap track the enlarged map
 * overlay, which the back key and rlBack close.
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
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.ActivityDataBean;
import com.tortevex.sherpa.biz.bean.SleepDataBean;
import com.tortevex.sherpa.biz.bean.XBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.util.CustomizeMarkerIcon;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.util.DateUtils;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.tortevex.sherpa.util.TimeFormatUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.view.SimpleProgressbar;
import com.tortevex.sherpa.view.SleepChartView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import demo.lib.hellocharts.model.Line;
import demo.lib.hellocharts.model.LineChartData;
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
 * The activity is its own listener for calendar date picks, year and view changes, marker taps and
 * map taps, so all of them share the fields below.
 */
public class CircleDetailsActivity extends BaseActivity
        implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, CalendarView.OnViewChangeListener {
    /*
     * 绑定控件
     * */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.ll_sleep)
    AutoLinearLayout llSleep;
    @BindView(R.id.ll_depth_sleep)
    AutoLinearLayout llDepthSleep;
    /**
     * Last response loaded with isLoadMore false. It stays null until the first such load
     * succeeds; until then collectSportsData finds no steps and finishWithResult sets no result.
     */
    private ActivityDataBean.ResultBean result;
    @BindView(R.id.tv_current_kilocalorie)
    TextView tvCurrentKilocalorie;
    @BindView(R.id.tv_sum_kilocalorie)
    TextView tvSumKilocalorie;
    @BindView(R.id.simple_progressBar)
    SimpleProgressbar simpleProgressBar;
    @BindView(R.id.calendarView)
    CalendarView calendarView;//日历
    @BindView(R.id.ll_click_map)
    AutoLinearLayout ll_click_map;
    @BindView(R.id.tv_map_time)
    TextView tv_map_time;
    @BindView(R.id.rl_back)
    AutoRelativeLayout rlBack;
    /**
     * mapView and mapView1 each get the same marker, accuracy circle and route. Only mapView has
     * its gestures locked and opens the overlay when tapped.
     */
    @BindView(R.id.mapView)
    TextureMapView mapView;
    private AMap textureAMap;
    @BindView(R.id.mapView1)
    MapView mapView1;
    @BindView(R.id.ll_map)
    AutoLinearLayout llMap;
    private AMap mapViewAMap;
    @BindView(R.id.columnSleepChartView)
    SleepChartView columnSleepChartView;
    @BindView(R.id.tv_sleep_hour)
    TextView tvSleepHour;
    @BindView(R.id.tv_sleep_minute)
    TextView tvSleepMinute;
    @BindView(R.id.tv_depth_hour)
    TextView tvDepthHour;
    @BindView(R.id.tv_depth_minute)
    TextView tvDepthMinute;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.tv_progress_one)
    TextView tvProgressOne;
    @BindView(R.id.tv_progress_five)
    TextView tvProgressFive;
    @BindView(R.id.lineChart)
    LineChartView lineChart;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_qi)
    ImageView ivQi;
    /*
     * 变量
     * */
    private int mapMode;
    /**
     * Number of Line series renderChart builds; every series is filled from the same xBeans and
     * xValues.
     */
    private int chartLineCount = 1;
    /**
     * Step samples (start time, steps) rebuilt by collectSportsData and sorted by time. Index k
     * matches xValues index k.
     */
    private List<XBean> xBeans = new ArrayList<>();
    /**
     * renderChart attaches axes, data and viewport to the view only while this is true.
     */
    private boolean showChart = true;
    /**
     * 是否显示标签
     */
    private boolean hasLabels = true;
    /**
     * 是否使用填充
     */
    private boolean filled = false;
    /**
     * 设置圆点形状
     */
    private ValueShape lineShape = ValueShape.CIRCLE;
    /**
     * 设置没有点
     */
    private boolean hasPoints = false;
    /**
     * 设置有线
     */
    private boolean hasLines = true;
    /**
     * 设置没有面积
     */
    private boolean hasArea = false;
    /**
     * 设置曲线
     */
    private boolean hasCubic = true;
    /**
     * 设置点不可交互
     */
    private boolean interactive = false;
    /**
     * X-axis labels filled by buildChartData, one every fourth hour.
     */
    private List<AxisValue> chartLabels = new ArrayList<>();
    /**
     * X position of each sample in two-hour units from the start of the first sample's day, so a
     * full day spans 0 to 12.
     */
    private List<Float> xValues = new ArrayList<>();// x坐标值
    /**
     * Days of the loaded month as zero-padded year-month-day strings. Index i here, in
     * calorieLevels and in calorieTotals refers to the same day, so the three lists must be added
     * to and cleared together.
     */
    private List<String> dateStrings = new ArrayList<>();
    private List<Integer> calorieLevels = new ArrayList<>();
    private List<Integer> calorieTotals = new ArrayList<>();

    /**
     * Month and day are not zero-padded, the same as selectedDate, so finishWithResult can compare
     * the two with equals.
     */
    private String todayDate;//今天日期 yy-mm-dd
    private String selectedDate;
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;
    private demo.lib.hellocharts.model.LineChartData lineChartData;//折线图
    /**
     * Largest step count of the day. collectSportsData sets it, and renderChart uses it for the y
     * ticks and the viewport top and then resets it to 0.
     */
    private Integer maxSteps = 0;
    private String petId;//宠物ID
    private String termId;//设备ID
    private String imgUrl;//图片url
    private List<ActivityDataBean.ResultBean.CurrDataBean.SportsDataBean> sportsData = new ArrayList<>();
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Route points in arrival order. currentLatLng, when known, is appended last.
     */
    List<LatLng> latLngs = new ArrayList<>();
    private LatLng currentLatLng; //当前位置经纬度
    /**
     * Radius of the position circle in meters. It starts at 30 and is replaced by the accuracy
     * from gpsDto or ngpsDto.
     */
    private int accuracyRadius = 30;
    /**
     * markCalendarDays appends to this list and passes the whole list to setSchemeDate, so days
     * marked for earlier months stay marked.
     */
    List<Calendar> schemeDates = new ArrayList<>();//所有已经标绘的日期
    private LatLngBounds bounds;
    /**
     * Year-month keys of responses already received. They are cut from the request string, so
     * their padding follows the caller's date text; onViewChange checks this list before fetching.
     */
    private List<String> loadedMonths = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return R.layout.activity_circle_details;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding has to come first, because every @BindView field is null until it runs.
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView1.onCreate(savedInstanceState);
        // Image used for the custom position marker on both maps.
        imgUrl = getExtra("imgUrl");
        rlBack.setOnClickListener(this);
        // Each AMap is fetched once from its view and kept, so listeners and UI settings set below
        // stay on the same instance.
        if (textureAMap == null) {
            textureAMap = mapView.getMap();
        }
        if (mapViewAMap == null) {
            mapViewAMap = mapView1.getMap();
        }
        // The numeric text views share one typeface from FontUtil.
        tvCurrentKilocalorie.setTypeface(FontUtil.getTypeface(this.context));
        tvSumKilocalorie.setTypeface(FontUtil.getTypeface(this.context));
        tvProgressOne.setTypeface(FontUtil.getTypeface(this.context));
        tvProgressFive.setTypeface(FontUtil.getTypeface(this.context));
        tvSleepHour.setTypeface(FontUtil.getTypeface(this.context));
        tvSleepMinute.setTypeface(FontUtil.getTypeface(this.context));
        tvDepthHour.setTypeface(FontUtil.getTypeface(this.context));
        tvDepthMinute.setTypeface(FontUtil.getTypeface(this.context));
        initToolBar(toolbar, "");
        //获取传输过来的宠物ID
        petId = getIntent().getStringExtra("petId");
        //获取传输过来的设备ID
        termId = getIntent().getStringExtra("termId");
        titleTxt.setText(R.string.activity);
        ivToolbar.setOnClickListener(this);
        //设置日历日期选中监听
        calendarView.setOnDateSelectedListener(this);
        //设置年份变化监听
        calendarView.setOnYearChangeListener(this);
        //设置视图切换监听
        calendarView.setOnViewChangeListener(this);
        //设置所有点marker的监听器接口。
        this.textureAMap.setOnMarkerClickListener(this);
        // 设置是否显示缩放按钮
        this.textureAMap.getUiSettings().setZoomControlsEnabled(false);
        //禁止缩放手势
        this.textureAMap.getUiSettings().setZoomGesturesEnabled(false);
        //设置是否允许显示比例尺
        this.textureAMap.getUiSettings().setScaleControlsEnabled(false);
        //禁止进行旋转手势事件
        this.textureAMap.getUiSettings().setRotateGesturesEnabled(false);
        //禁止进行倾斜手势事件
        this.textureAMap.getUiSettings().setTiltGesturesEnabled(false);
        //禁止进行滚动手势事件
        this.textureAMap.getUiSettings().setScrollGesturesEnabled(false);
        //不以地图中心点进行手势缩放
        this.textureAMap.getUiSettings().setGestureScaleByMapCenter(false);
        //禁止进行旋转手势事件
        this.mapViewAMap.getUiSettings().setRotateGesturesEnabled(false);

        //设置点击事件
        this.textureAMap.setOnMapClickListener(this);
        //设置折线图属性
        setupLineChart(lineChart);
        // Draws the chart before any data arrives. result is null, so only the hour labels appear,
        // and maxSteps 0 gives the default 1K and 2K ticks.
        buildChartData();
        // Built from the calendar's current date without padding, to match selectedDate.
        todayDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();

    }

    /**
     * Called only from refreshMap, and only when currentLatLng is non-null. It puts the same
     * marker and accuracy circle on both maps and then draws the route.
     */
    private void addMarkerCircles() {
        CustomizeMarkerIcon customizeMarkerIcon = new CustomizeMarkerIcon(this.context);
        customizeMarkerIcon.addCustomMarker(this.currentLatLng, this.textureAMap, this.imgUrl);
        customizeMarkerIcon.addCustomMarker(this.currentLatLng, this.mapViewAMap, this.imgUrl);
        // strokeColor 0 is fully transparent, so only the filled disc shows around the position.
        this.textureAMap.addCircle(new CircleOptions()
                .center(this.currentLatLng)
                .radius(this.accuracyRadius)
                .strokeColor(0)
                .fillColor(811117805)
                .strokeWidth(DisplayUtil.scaleToScreenAlt(this.context, 3)));
        this.mapViewAMap.addCircle(new CircleOptions()
                .center(this.currentLatLng)
                .radius(this.accuracyRadius)
                .strokeColor(0)
                .fillColor(811117805)
                .strokeWidth(DisplayUtil.scaleToScreenAlt(this.context, 3)));
        // The route and camera move come after the marker and circle, because refreshMap has just
        // cleared both maps.
        drawRoute();
    }


    /**
     * 编辑日历日期属性
     *
     * @param year
     * @param month
     */
    private void markCalendarDays(int year, int month) {
        // The month is padded to two digits because dateStrings holds the "MM" form. For example,
        // month 3 becomes "03".
        String str_month;
        if (month < 10) {
            str_month = "0" + month;
        } else {
            str_month = month + "";
        }

        Logger.info("month=========" + month);
        for (int i = 0; i < this.dateStrings.size(); i++) {
            Logger.info("dateString:" + this.dateStrings.get(i));
            // Only days whose year and month parts equal the requested ones are marked; days from
            // other months in the lists are ignored.
            if (this.dateStrings.get(i).split("-")[0].equals(year + "") && this.dateStrings.get(i).split("-")[1].equals(str_month)) {
                int totalCal = this.calorieTotals.get(i);
                int calLevel = this.calorieLevels.get(i);
                // Share of the calorie goal as degrees of a circle, using integer division. Total
                // 150 with level 600 gives 150*360/600 = 90. A total above the level gives more
                // than 360, and a level of 0 throws ArithmeticException.
                int dgree = totalCal * 360 / calLevel;
                Logger.info(this.calorieTotals.get(i) + "  " + calLevel + "  " + this.dateStrings.get(i).split("-")[2] + "  " + dgree);
                // The degree value travels to the calendar as the scheme text of that day.
                this.schemeDates.add(createCalendarDay(year, month, NumberParser.parseInt(this.dateStrings.get(i).split("-")[2]), dgree + ""));
            }
        }
        for (int i = 0; i < this.schemeDates.size(); i++) {
            Logger.info(this.schemeDates.get(i).getYear() + "-" + this.schemeDates.get(i).getMonth() + "-" + this.schemeDates.get(i).getDay());
        }
        // setSchemeDate receives the accumulated list, and update then redraws the calendar with
        // it.
        this.calendarView.setSchemeDate(this.schemeDates);
        this.calendarView.update();

    }


    /**
     * INITIAL METHODS
     **/

    private void setupLineChart(LineChartView lineChartView) {
        // Only interaction settings are set here; data, axes and viewport come later from
        // renderChart.
        lineChartView.setZoomEnabled(false);//禁止缩放
        lineChartView.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        lineChartView.setValueSelectionEnabled(true);
        lineChartView.setScrollEnabled(true);
    }

    /**
     * Turns xBeans and xValues into the line, builds 1K-step y ticks from maxSteps and the hour x
     * axis from chartLabels, then fixes the viewport to a full day.
     */
    private void renderChart() {
        Line line;
        List<Line> arrayList = new ArrayList();
        for (int j = 0; j < chartLineCount; j++) {
            // arrayList2 keeps time order for drawing. arrayList3 holds copies labelled with the
            // hour and minute, and is sorted by value to find the extremes.
            List<PointValue> arrayList2 = new ArrayList();
            List<PointValue> arrayList3 = new ArrayList();
            for (int k = 0; k < xBeans.size(); k++) {
                arrayList2.add(new PointValue(xValues.get(k), xBeans.get(k).getValue()));

                // The full timestamp is parsed here so the minimum and maximum points can show
                // their time of day.
                long millis = TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", this.xBeans.get(k).getTime());
                String hour = TimeFormatUtils.formatHourMinute(millis);
                PointValue pointValue = new PointValue(this.xValues.get(k), this.xBeans.get(k).getValue());
                pointValue.setLabel(hour);
                arrayList3.add(pointValue);
            }
            line = new Line(arrayList2);
            // Ascending by step count, so the first element is the day's minimum and the last is
            // its maximum.
            Collections.sort(arrayList3, new Comparator<PointValue>() {
                @Override
                public int compare(PointValue pointValue1, PointValue pointValue2) {
                    return pointValue1.getY() < pointValue2.getY() ? -1 : pointValue1.getY() == pointValue2.getY() ? 0 : 1;
                }
            });
            // With no samples arrayList3 is empty, and get(0) would throw, so the extreme points
            // are left unset.
            if (xBeans.size() > 0) {
                line.setMinPoint(arrayList3.get(0));
                line.setMaxPoint(arrayList3.get(arrayList3.size() - 1));
            }
            line.setColor(ChartUtils.COLOR_VIOLET);
            line.setShape(lineShape);
            line.setCubic(hasArea);
            line.setFilled(hasPoints);
            line.setHasLabels(hasLines);
            line.setHasLabelsOnlyForSelected(hasCubic);
            line.setHasLines(hasLabels);
            line.setHasPoints(filled);
            line.setPointSelectionDisabled(interactive);
            // Rounds the corners where segments meet, with a radius of 50.
            line.setPathEffect(new CornerPathEffect(50.0f));
            arrayList.add(line);
        }
        lineChartData = new LineChartData(arrayList);
        List<Integer> arrayList4 = new ArrayList();
        // Above 2000 steps, one tick per thousand is made, plus one above. 4500 gives 4500/1000 =
        // 4, then 5, so the ticks are 1000 to 5000. For a non-negative count the remainder test
        // passes, so the extra tick is added even for an exact multiple: 4000 also gives 5 ticks.
        if (this.maxSteps.intValue() > 2000) {
            int intValue = this.maxSteps / 1000;
            if (this.maxSteps % 1000 >= 0) {
                intValue++;
            }
            for (int i = 1; i <= intValue; i++) {
                arrayList4.add(Integer.valueOf(i * 1000));
            }
        } else {
            arrayList4.add(1000);
            arrayList4.add(2000);
        }
        Axis axis = new Axis();
        axis.setName("");
        axis.setTextSize(10);
        axis.setHasLines(false);
        axis.setMaxLabelChars(4);
        axis.setTypeface(FontUtil.getTypeface(this.context));
        axis.setInside(false);

        List<AxisValue> arrayList5 = new ArrayList();
        for (int i = 0; i < arrayList4.size(); i++) {
            AxisValue axisValue = new AxisValue(arrayList4.get(i));
            // Tick i holds the value (i+1)*1000, so the labels read 1K, 2K and so on.
            axisValue.setLabel((i + 1) + "K");
            arrayList5.add(axisValue);
            Logger.info("dataY:" + arrayList4.get(i));
        }
        axis.setValues(arrayList5);
        lineChartData.setAxisYLeft(axis);

        if (this.showChart) {

            AbstractChartData chartData = lineChartData;
            // Bottom axis built from the hour labels made in buildChartData.
            Axis hasLines = new Axis(chartLabels);
            hasLines.setHasLines(true);
            hasLines.setMaxLabelChars(4);
            int i = ChartUtils.DEFAULT_COLOR;
            hasLines.setTextColor(i);
            hasLines.setLineColor(i);
            hasLines.setTextSize(13);
            hasLines.setInside(false);
            hasLines.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
            chartData.setAxisXBottom(hasLines);

            lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
            lineChart.setLineChartData(lineChartData);
            // Automatic viewport calculation is turned off so the fixed viewport below is not
            // replaced by one fitted to the data.
            lineChart.setViewportCalculationEnabled(false);
            // Arguments are left, top, right and bottom. x runs from 0 to 12, which covers 24
            // hours in two-hour units. The top is the larger of maxSteps and 2000, plus 200: 4500
            // steps gives 4700, and no data gives 2200. The bottom of -20 leaves room under zero.
            Viewport viewport = new Viewport(0.0f, Math.max(maxSteps, 2000) + 200, 12.0f, -20.0f);
            lineChart.setMaximumViewport(viewport);
            lineChart.setCurrentViewport(viewport);
            lineChart.startDataAnimation();
            lineChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
            // Reset so the next day's scale starts fresh; collectSportsData seeds it again only
            // when the day has samples.
            this.maxSteps = 0;
        }
    }

    /**
     * 运动
     */
    private void buildChartData() {//构建图表数据
        // Both lists are cleared before collectSportsData refills xBeans, so they stay in step by
        // index.
        this.xBeans.clear();
        this.xValues.clear();
        collectSportsData();
        this.chartLabels.clear();
        int hour = 0;
        if (this.xBeans.size() > 0) {
            // The hour of the first sample is read, but any positive result is replaced by 0 just
            // below, so labels start at 00:00 and the axis always spans the day from midnight.
            hour = TimeFormatUtils.formatTimeAsInt(this.xBeans.get(0).getTime(), "H");
        }
        if (hour > 0) {
            hour = 0;
        }

        // Labels fall on every fourth hour, at x = slot / 2. For example, "08:00" sits at x 4 and
        // "24:00" at x 12, which matches the two-hour x unit.
        for (int slot = 0; slot < 25 && hour < 25; slot++) {
            int x = slot / 2;
            String label;
            // Hours below 10 get a leading zero; in both branches only hours divisible by 4 become
            // axis labels.
            if (hour < 10) {
                label = "0" + hour + ":00";
                if (hour % 4 == 0) {
                    List<AxisValue> labels = this.chartLabels;
                    AxisValue axisValue = new AxisValue(x);
                    axisValue.setLabel(label);
                    labels.add(axisValue);
                }
            } else {
                if (hour % 4 == 0) {
                    label = hour + ":00";
                    List<AxisValue> labels = this.chartLabels;
                    AxisValue axisValue = new AxisValue(x);
                    axisValue.setLabel(label);
                    labels.add(axisValue);
                }
            }
            // hour rises with slot, so the 25 passes cover hours 0 to 24 and yield seven labels:
            // 00, 04, 08, 12, 16, 20 and 24.
            hour++;
            Logger.info("labelString==" + x + "  " + slot);
        }
        for (int index = 0; index < this.xBeans.size(); index++) {
            // Start of the first sample's day, parsed with the date-only pattern. Every sample is
            // measured from this same point.
            long millis1 = TimeFormatUtils.parseToMillis("yyyy-MM-dd", this.xBeans.get(0).getTime());
            long millis2 = TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", this.xBeans.get(index).getTime());
            // Milliseconds since that day start divided by 7,200,000 ms gives two-hour units. A
            // sample at 06:30 lands at 6.5 / 2 = 3.25.
            this.xValues.add(Float.valueOf(((float) (millis2 - millis1)) / (3600 * 2 * 1000.0f)));
        }
        // Called last because renderChart reads xValues, chartLabels and maxSteps, which were all
        // set above.
        renderChart();
    }

    /**
     * 从服务器加载数据
     *
     * @param date       日期：yyyy-mm-dd
     * @param isLoadMore 是否是加载更多：true 表示只加载月份数据，false 表示同时更新当天的控件
     */
    private void loadActivityData(String date, boolean isLoadMore) {
        // Requests the activity data of one pet and device for the given date. Everything below
        // runs only when BaseObserver reports success.
        RetrofitFactory.getInstence().API()
                .getActivityData(this.petId, this.termId, date)
                .compose(setThread())
                .subscribe(new BaseObserver<ActivityDataBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<ActivityDataBean.ResultBean> listBaseEntity) throws Exception {

                        // 保存该月已加载
                        String[] dateParts = date.split("-");
                        // The month counts as loaded even when isLoadMore is false, so
                        // onViewChange will not fetch it again.
                        loadedMonths.add(dateParts[0] + "-" + dateParts[1]);

                        Logger.info("result=SleepData=" + new Gson().toJson(listBaseEntity.getResult().getCurrData().getSleepData()));
                        Logger.info("result=GpsData=" + new Gson().toJson(listBaseEntity.getResult().getCurrData().getGpsData()));
                        Logger.info("result=SportsData=" + new Gson().toJson(listBaseEntity.getResult().getCurrData().getSportsData()));
                        Logger.info("result=SportsDto=" + new Gson().toJson(listBaseEntity.getResult().getCurrData().getSportsDto()));
                        Logger.info("result=MonthData=" + new Gson().toJson(listBaseEntity.getResult().getMonthData()));
                        Logger.info("result=GpsDto=" + new Gson().toJson(listBaseEntity.getResult().getCurrData().getGpsDto()));
                        Logger.info("result=NgpsDto=" + new Gson().toJson(listBaseEntity.getResult().getCurrData().getNgpsDto()));

                        // The month lists hold only this response's days, so markCalendarDays can
                        // match them by index.
                        dateStrings.clear();
                        calorieLevels.clear();
                        calorieTotals.clear();

                        // Each dateStr is re-formatted with padded month and day so
                        // markCalendarDays can compare it with its padded month. A day whose date
                        // fails to parse is skipped before anything is added, so the three lists
                        // stay parallel.
                        for (int i = 0; i < listBaseEntity.getResult().getMonthData().size(); i++) {
                            // Inside this loop, date names the parsed Date. After the loop it
                            // again names the request string.
                            Date date;
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                date = sdf.parse(listBaseEntity.getResult().getMonthData().get(i).getDateStr());
                                SimpleDateFormat month = new SimpleDateFormat("MM");
                                SimpleDateFormat day = new SimpleDateFormat("dd");
                                SimpleDateFormat year = new SimpleDateFormat("yyyy");
                                String monthStr = month.format(date);
                                String dayStr = day.format(date);
                                String yearStr = year.format(date);
                                dateStrings.add(yearStr + "-" + monthStr + "-" + dayStr);
                                calorieLevels.add(listBaseEntity.getResult().getMonthData().get(i).getCalorieLevel());
                                calorieTotals.add(listBaseEntity.getResult().getMonthData().get(i).getCalorieTotal());
                                Logger.info(new Gson().toJson(listBaseEntity.getResult().getMonthData()) + "   " + listBaseEntity.getResult().getMonthData().get(i).getCalorieLevel() + "  " + listBaseEntity.getResult().getMonthData().get(i).getCalorieTotal());

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        //标绘日期
                        markCalendarDays(NumberParser.parseInt(date.split("[-]")[0]), NumberParser.parseInt(date.split("[-]")[1]));

                        // 根据是否加载更多，来决定是否更新点击某天后的控件
                        if (!isLoadMore) {

                            for (int i = 0; i < listBaseEntity.getResult().getCurrData().getSleepData().size(); i++) {
                                Logger.info("sleepDate======" + new Gson().toJson(listBaseEntity.getResult().getCurrData().getSleepData().get(i)));

                            }
                            // Must be set before buildChartData at the end of this branch, since
                            // collectSportsData reads the steps from result.
                            result = listBaseEntity.getResult();
                            // The previous day's route and position are dropped so the points
                            // below start from empty.
                            latLngs.clear();
                            currentLatLng = null;
                            String currentDate = TimeUtil.formatDate(listBaseEntity.getResult().getCurrDate());
                            titleTime.setText(currentDate);
                            //目标卡路里和当前卡路里
                            final ActivityDataBean.ResultBean.CurrDataBean.SportsDtoBean sportsDtoBean = result.getCurrData().getSportsDto();
                            tvCurrentKilocalorie.setText(sportsDtoBean.getCalorieTotal() + "");
                            tvSumKilocalorie.setText("/ " + sportsDtoBean.getCalorieLevel() + "Kcal");
                            tvProgressFive.setText(sportsDtoBean.getCalorieLevel() + "");
                            // setMax below runs right away, while this posted call runs later on
                            // the view's queue, so the progress is applied against the new goal.
                            simpleProgressBar.post(new Runnable() {
                                @Override
                                public void run() {
                                    simpleProgressBar.setProgress(Integer.valueOf(sportsDtoBean.getCalorieTotal()));
                                }
                            });
                            //设置最大的进度
                            simpleProgressBar.setMax(Integer.valueOf(sportsDtoBean.getCalorieLevel()));
                            ivQi.setVisibility(View.VISIBLE);
                            // qi_duan2 is shown when the total meets or exceeds the goal, and
                            // qi_duan1 when it is below.
                            if (sportsDtoBean.getCalorieTotal() == sportsDtoBean.getCalorieLevel()) {
                                ivQi.setImageResource(R.mipmap.qi_duan2);
                            } else if (sportsDtoBean.getCalorieTotal() <= sportsDtoBean.getCalorieLevel()) {
                                ivQi.setImageResource(R.mipmap.qi_duan1);
                            } else {
                                ivQi.setImageResource(R.mipmap.qi_duan2);
                            }

                            // A fresh builder for each load, so the bounds cover only this day's
                            // points.
                            boundsBuilder = new LatLngBounds.Builder();
                            List<ActivityDataBean.ResultBean.CurrDataBean.GpsDataBean> gpsData = listBaseEntity.getResult().getCurrData().getGpsData();
                            if (result.getCurrData().getGpsData() != null) {
                                for (int i = 0; i < gpsData.size(); i++) {
                                    // GPS fixes are converted with CoordinateUtil before use,
                                    // while WIFI fixes are used as received. Points with any other
                                    // uptype are skipped.
                                    if (gpsData.get(i).getUptype().equals("GPS")) {

                                        LatLng latLng = CoordinateUtil.gpsToAmap(context,
                                                Double.valueOf(gpsData.get(i).getLatitude()),
                                                Double.valueOf(gpsData.get(i).getLongitude()));
                                        latLngs.add(latLng);
                                        boundsBuilder.include(latLng);
                                        // The last list entry becomes the current position, but
                                        // only when that entry is GPS or WIFI.
                                        if (i + 1 == gpsData.size()) {
                                            currentLatLng = CoordinateUtil.gpsToAmap(context,
                                                    Double.valueOf(gpsData.get(i).getLatitude()),
                                                    Double.valueOf(gpsData.get(i).getLongitude()));
                                        }

                                    } else if (gpsData.get(i).getUptype().equals("WIFI")) {
                                        LatLng latLng = new LatLng(Double.valueOf(gpsData.get(i).getLatitude()), Double.valueOf(gpsData.get(i).getLongitude()));
                                        latLngs.add(latLng);
                                        boundsBuilder.include(latLng);
                                        if (i + 1 == gpsData.size()) {

                                            currentLatLng = new LatLng(Double.valueOf(gpsData.get(i).getLatitude())
                                                    , Double.valueOf(gpsData.get(i).getLongitude()));
                                        }
                                    }
                                }
                            }
                            // gpsDto takes priority. Without it ngpsDto is used, and without both
                            // currentLatLng keeps whatever the list loop set, possibly null.
                            if (result.getCurrData().getGpsDto() == null) {
                                if (result.getCurrData().getNgpsDto() != null) {
                                    accuracyRadius = result.getCurrData().getNgpsDto().getAccuracy();
                                    // Keeps the text before the second colon, so a createDate
                                    // ending in 08:15:30 shows up to 08:15.
                                    tv_map_time.setText(result.getCurrData().getNgpsDto().getCreateDate().split(":")[0] + ":"
                                            + result.getCurrData().getNgpsDto().getCreateDate().split("[:]")[1]);
                                    if (result.getCurrData().getNgpsDto().getUptype().equals("GPS")) {
                                        currentLatLng = CoordinateUtil.gpsToAmap(context,
                                                Double.valueOf(result.getCurrData().getNgpsDto().getLatitude()),
                                                Double.valueOf(result.getCurrData().getNgpsDto().getLongitude()));

                                    } else {

                                        currentLatLng = new LatLng(Double.valueOf(result.getCurrData().getNgpsDto().getLatitude())
                                                , Double.valueOf(result.getCurrData().getNgpsDto().getLongitude()));
                                    }

                                }
                            } else {
                                if (result.getCurrData().getGpsDto() != null) {
                                    accuracyRadius = result.getCurrData().getGpsDto().getAccuracy();
                                    tv_map_time.setText(result.getCurrData().getGpsDto().getCreateDate().split(":")[0] + ":"
                                            + result.getCurrData().getGpsDto().getCreateDate().split("[:]")[1]);
                                    if (result.getCurrData().getGpsDto().getUptype().equals("GPS")) {
                                        currentLatLng = CoordinateUtil.gpsToAmap(context,
                                                Double.valueOf(result.getCurrData().getGpsDto().getLatitude()),
                                                Double.valueOf(result.getCurrData().getGpsDto().getLongitude()));

                                    } else {

                                        currentLatLng = new LatLng(Double.valueOf(result.getCurrData().getGpsDto().getLatitude())
                                                , Double.valueOf(result.getCurrData().getGpsDto().getLongitude()));
                                    }
                                }
                            }
                            // The current position closes the route and is included in the bounds
                            // the camera fits.
                            if (currentLatLng != null) {
                                latLngs.add(currentLatLng);
                                boundsBuilder.include(currentLatLng);
                            }
                            bounds = boundsBuilder.build();
                            // Both maps are cleared and redrawn from latLngs, bounds and
                            // currentLatLng as just rebuilt.
                            refreshMap();
                            List<SleepDataBean> sleepDateBaens = listBaseEntity.getResult().getCurrData().getSleepData();
                            // The sleep chart receives the request date along with the entries.
                            columnSleepChartView.setData(sleepDateBaens, date);
                            int allDeep = 0;
                            for (int i = 0; i < sleepDateBaens.size(); i++) {
                                Logger.info("sleepDateBaen=======" + new Gson().toJson(sleepDateBaens.get(i)));
                                if (sleepDateBaens.get(i).getSleepStatus() == 3) {//睡眠等级 深睡-3 浅睡-4
                                    // keepSecond is summed only for status 3; status 4 entries add
                                    // nothing to any total.
                                    allDeep = allDeep + sleepDateBaens.get(i).getKeepSecond();
                                } else if (sleepDateBaens.get(i).getSleepStatus() == 4) {
                                    sleepDateBaens.get(i).getKeepSecond();
                                }
                            }

                            // Reset first so a day without deep sleep does not keep the previous
                            // day's numbers.
                            tvSleepHour.setText("0");
                            tvSleepMinute.setText("0");
                            tvDepthHour.setText("0");
                            tvDepthMinute.setText("0");
                            int hour;
                            int minute;
                            int total = allDeep;


                            // Seconds become whole minutes and are then split into hours and
                            // minutes: 5430 s gives 90 min, shown as 1 h 30 min. Under one minute
                            // leaves the zeros. The deep-sleep total is written to the tvSleep
                            // fields while the llDepthSleep row is hidden.
                            total = total / 60;
                            if (total > 0) {
                                minute = total % 60;
                                hour = total / 60;
                                tvSleepHour.setText(hour + "");
                                tvSleepMinute.setText(minute + "");
                            }
                            llDepthSleep.setVisibility(View.GONE);
                            // Rebuilds the step chart from the result set above.
                            buildChartData();
                            scrollView.setVisibility(View.VISIBLE);
                        }

                    }
                });

    }

    /**
     * Clearing removes every marker, circle and polyline. When no current position is known
     * nothing is redrawn, not even the route, since drawRoute is reached only through
     * addMarkerCircles.
     */
    private void refreshMap() {
        this.textureAMap.clear();
        this.mapViewAMap.clear();
        if (this.currentLatLng != null) {
            addMarkerCircles();
        }
    }

    /**
     * Draws the route as a 10 px line on both maps, then either fits the camera to bounds with 150
     * px padding or, when there are no points, zooms to 16 centered on currentLatLng.
     */
    private void drawRoute() {
        this.textureAMap.addPolyline(new PolylineOptions().addAll(this.latLngs).width(10.0f).color(getResources().getColor(R.color.map_line_color)));
        this.mapViewAMap.addPolyline(new PolylineOptions().addAll(this.latLngs).width(10.0f).color(getResources().getColor(R.color.map_line_color)));
        if (this.latLngs.size() > 0) {
            this.textureAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(this.bounds, 150));
            this.mapViewAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(this.bounds, 150));
            return;
        }
        this.textureAMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
        this.textureAMap.animateCamera(CameraUpdateFactory.newLatLng(this.currentLatLng));
        this.mapViewAMap.moveCamera(CameraUpdateFactory.zoomTo(16.0f));
        this.mapViewAMap.animateCamera(CameraUpdateFactory.newLatLng(this.currentLatLng));
    }

    /**
     * Builds a calendar day whose scheme carries the degree value as text for the calendar view.
     */
    private Calendar createCalendarDay(int year, int month, int day, String dgree) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(dgree);
        return calendar;
    }


    /**
     * Fills xBeans from the day's sports data and finds maxSteps. When result is null the list is
     * only cleared, so no samples are produced.
     */
    private void collectSportsData() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //最大步数
        this.sportsData.clear();
        if (result != null) {
            this.sportsData = result.getCurrData().getSportsData();
            // The first sample seeds the maximum, and the loop below raises it to the largest step
            // count.
            if (this.sportsData.size() > 0) {
                this.maxSteps = this.sportsData.get(0).getSteps();
            }
        }
        for (int i = 0; i < this.sportsData.size(); i++) {
            if (this.maxSteps < this.sportsData.get(i).getSteps()) {
                this.maxSteps = this.sportsData.get(i).getSteps();
            }
            Logger.info("max=" +new Gson().toJson(this.sportsData.get(i)));
            // Each sample is keyed by its start time, and the chart places it on the x axis by
            // that time.
            XBean xBean = new XBean(this.sportsData.get(i).getStartTime(), this.sportsData.get(i).getSteps());
            this.xBeans.add(xBean);
        }
        Logger.info("max=========" + this.maxSteps);
        // Sorts the samples by start time so the line is drawn left to right. A parse failure is
        // printed and that pair compares as less-than.
        Collections.sort(this.xBeans, new Comparator<XBean>() {
            @Override
            public int compare(XBean o1, XBean o2) {
                try {
                    if (simpleDateFormat.parse(o1.getTime()).before(simpleDateFormat.parse(o2.getTime())))
                        return -1;
                    else
                        return 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return -1;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In normal mode back closes the screen through finishWithResult. In map mode it only
        // hides the overlay. The key never reaches super in either case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapMode == 0) { // normal mode


                finishWithResult();
            } else if (mapMode == 1) {   // map detail mode
                mapMode = 0;
                llMap.setVisibility(View.GONE);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow leaves the same way as back in normal mode.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onYearChange(int i) {

    }

    /**
     * 视图切换监听：未加载过的上个月数据在此补充加载
     */
    @Override
    public void onViewChange(boolean b) {
        // Runs only when b is false. When weekdayName of selectedDate equals that string resource,
        // nothing is loaded.
        if (!b) {
            String lastMonthString = "";
            String month = "";
            if (DateUtils.weekdayName(this.selectedDate).equals(getString(R.string.OCT_28))) {

            } else {
                // The previous month is fetched only when the selected day is among the first six
                // of its month and that month is not in loadedMonths.
                if (selectedDay < 7) {
                    month = selectedYear + "-" + selectedMonth;
                    lastMonthString = DateUtils.lastMonth(month);
                    if (!loadedMonths.contains(lastMonthString)) {
                        // Day 1 of that month is requested with isLoadMore true, so only its
                        // calendar marks are added and the shown day stays as it is.
                        loadActivityData(lastMonthString + "-1", true);
                    }
                }

            }
        }
    }


    /**
     * 日期选择事件监听
     *
     * @param calendarDay  选中的日期
     * @param isClick      是否点击
     */
    @Override
    public void onDateSelected(Calendar calendarDay, boolean isClick) {
        // The old samples are dropped before the new day loads.
        this.sportsData.clear();
        this.selectedDay = calendarDay.getDay();
        this.selectedMonth = calendarDay.getMonth();
        this.selectedYear = calendarDay.getYear();

        // Kept unpadded so finishWithResult can compare it with todayDate.
        this.selectedDate = calendarDay.getYear()
                + "-" + calendarDay.getMonth()
                + "-" + calendarDay.getDay();
        // A full load: the calendar marks and every widget for the picked day are refreshed.
        loadActivityData(calendarDay.getYear() + "-" + calendarDay.getMonth() + "-" + calendarDay.getDay(),false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the enlarged map and returns to normal mode, the same as back in map mode.
            case R.id.rlBack:
                mapMode = 0;
                llMap.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both map views need the activity's lifecycle calls forwarded, in step with onCreate in
        // initAllMembersView.
        mapView.onResume();
        mapView1.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        mapView1.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mapView1.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere on the small map switches to map mode and shows the overlay.
        mapMode = 1;
        llMap.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the marker event to the map's default handling after the overlay
        // opens.
        if (textureAMap != null) {
            mapMode = 1;
            llMap.setVisibility(View.VISIBLE);
        }
        return false;
    }


    /**
     * The calorie text is returned only once a day has loaded and today is the selected date.
     * Otherwise no result is set, and the caller receives Android's default canceled result.
     */
    private void finishWithResult() {
        if (result != null) {
            if (selectedDate != null) {
                if (todayDate.equals(selectedDate)) {
                    Intent intent = new Intent();
                    intent.putExtra("sport", tvCurrentKilocalorie.getText().toString());
                    setResult(RESULT_OK, intent);
                }
            }
        }
        finish();
    }


}
