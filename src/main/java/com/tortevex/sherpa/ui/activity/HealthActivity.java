/*
 * Shows three line charts and a month calendar. initAllMembersView binds views, sets fixed title
 * texts, registers this activity as both calendar listeners, builds seven time labels, and then
 * configures the charts. The charts are filled with five random points. The current month's days
 * are marked through loadSchemes. Later, picking a date re-marks every day of that date's month
 * with the scheme text "0". A click on the title text reaches onClick, which passes a value
 * derived from threshold to the ValueHelper.
 */
package com.tortevex.sherpa.ui.activity;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.util.DateUtils;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.ValueHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Passing this to the two calendar setters below registers the onYearChange(int) and
 * onDateSelected(Calendar, boolean) overrides as its listeners.
 */
public class HealthActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.tv_xinlv)
    TextView tvXinlv;
    @BindView(R.id.tv_xinlv_height)
    TextView tvXinlvHeight;
    @BindView(R.id.tv_xinlv_low)
    TextView tvXinlvLow;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.xinlv_lineChart)
    com.github.mikephil.charting.charts.LineChart xinlvLineChart;
    @BindView(R.id.tv_xinlv1)
    TextView tvXinlv1;
    @BindView(R.id.breathe_lineChart)
    com.github.mikephil.charting.charts.LineChart breatheLineChart;
    /**
     * A separate chart from breatheLineChart despite the near-identical name; it is bound to
     * breth_lineChart, and its axes are set up by the initBrethe* methods.
     */
    @BindView(R.id.breth_lineChart)
    LineChart bretheLineChart;
    @BindView(R.id.tv_breathe)
    TextView tvBreathe;
    @BindView(R.id.tv_breathe_height)
    TextView tvBreatheHeight;
    @BindView(R.id.tv_breathe_low)
    TextView tvBreatheLow;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_temperature_height)
    TextView tvTemperatureHeight;
    @BindView(R.id.tv_temperature_low)
    TextView tvTemperatureLow;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;


    /**
     * Receives threshold + 10 when the title is clicked; with threshold at its initial 10 that is
     * 20.
     */
    private ValueHelper helper = new ValueHelper();
    private int threshold = 10;
    /**
     * Built in initAllMembersView before initCharts runs. All three x-axis formatters index into
     * it by the truncated axis value.
     */
    private List<String> timeLabels;
    private List<String> mList = new ArrayList<>();

    @Override
    public int getLayoutID() {
        return 2131492937;
    }

    /**
     * Order matters here. Binding must come first because every later line dereferences bound
     * fields. timeLabels must be filled before initCharts, because the heart-rate axis sizes its
     * label count from the list.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Fills every @BindView field from the activity's content view.
        ButterKnife.bind(this);
        getIntent().getStringExtra("petId");
        initToolBar(toolbar, "");
        titleTxt.setText("健康状态");
        titleTime.setText("12分钟前");
        // From here on, selecting a date calls onDateSelected, which reloads marks for that date's
        // month.
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        ivToolbar.setImageResource(2131558545);
        // Routes clicks on the title to onClick below, which acts only on this id.
        titleTxt.setOnClickListener(this);
        // Seven labels, from "00:00" to "24:00" in four-hour steps; index i gives the label for
        // axis position i.
        timeLabels = new ArrayList<>();
        timeLabels.add("00:00");
        timeLabels.add("04:00");
        timeLabels.add("08:00");
        timeLabels.add("12:00");
        timeLabels.add("16:00");
        timeLabels.add("20:00");
        timeLabels.add("24:00");

        // Chart setup reads timeLabels, so it must stay after the list is filled.
        initCharts();
        // The scroll view is shown once the charts are fully configured.
        scrollView.setVisibility(View.VISIBLE);
        // Marks the calendar for the month it currently shows.
        placeholder();
    }

    /**
     * Reads the calendar's current year and month and hands them to loadSchemes.
     */
    private void placeholder() {
        List<String> mList = new ArrayList<>();

        loadSchemes(calendarView.getCurYear(), calendarView.getCurMonth());


    }

    /**
     * Any view id other than title_txt falls through without action.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_txt) {
            LogUtils.log("log====");
            helper.handle(threshold + 10);
        }

    }

    /**
     * 初始化折线图
     */
    private void initCharts() {
        // Disables borders, configures each chart's axes, turns off grid background and zoom, then
        // builds one data set and attaches it to all three charts.
        xinlvLineChart.setDrawBorders(false);
        breatheLineChart.setDrawBorders(false);
        bretheLineChart.setDrawBorders(false);
        initXinlvXAxis();//心率图表X轴
        initXinlvYAxis();//坐标轴设置 y轴
        initBreatheXAxis();//呼吸图表x轴
        initBretheXAxis();//体温温度图表x轴
        initBretheYAxis();//体温图表y轴
        initBreatheYAxis();//呼吸y轴
        xinlvLineChart.setDrawGridBackground(false); //不绘制网格背景
        xinlvLineChart.setScaleEnabled(false);//禁止缩放
        breatheLineChart.setDrawGridBackground(false); //不绘制网格背景
        breatheLineChart.setScaleEnabled(false);//禁止缩放
        bretheLineChart.setDrawGridBackground(false); //不绘制网格背景
        bretheLineChart.setScaleEnabled(false);//禁止缩放

        // Each y value is Math.random() times 80, so it lies in [0, 80); a draw of 0.25 gives 20.
        int randomYMax = 80;
        List<Entry> mXinlvList = new ArrayList<>();
        // x values run 0 to 4. Through the axis formatter they map to the labels "00:00" up to
        // "16:00".
        for (int i = 0; i < 5; i++) {
            mXinlvList.add(new Entry(i, (float) Math.random() * randomYMax));
        }
        LineDataSet dataSet = new LineDataSet(mXinlvList, "");
        dataSet.setDrawCircles(false);//是否显示圆点
        dataSet.setCircleColor(getResources().getColor(2131099686));//设置圆点颜色
        dataSet.setValueTextColor(getResources().getColor(2131099686));//设置包含值的边框颜色
        dataSet.setDrawFilled(false);//折线图是否填充颜色
        //设置折线的颜色
        dataSet.setColor(getResources().getColor(2131099864));
        dataSet.setLineWidth(2f); // 设置线宽
        // Labels each point with its truncated integer, so 57.9 is shown as "57".
        dataSet.setValueFormatter(new com.github.mikephil.charting.formatter.IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int lineIndex, ViewPortHandler mViewPortHandler) {
                int source = (int) value;
                return String.valueOf(source);
            }
        });
        // Draws the line as smoothed curves instead of straight segments between points.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // A single LineData object is shared by all three charts. They show identical points, and
        // any change to dataSet or lineData affects all of them.
        LineData lineData = new LineData(dataSet);
        xinlvLineChart.setData(lineData);
        bretheLineChart.setData(lineData);
        breatheLineChart.setData(lineData);
    }

    /**
     * 心率配置X轴
     */
    private void initXinlvXAxis() {
        // Only this axis takes its label count from timeLabels.size() (7). The other two x axes
        // hardcode 7, so resizing the list changes only this chart's label count.
        XAxis xAxis = xinlvLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//底部显示X坐标轴，默认是显示的
        xAxis.setAxisMinimum(0f);//设置X轴坐标之间的最小间隔（因为有可能会重复放大倍数到再次显示X坐标刻度）
        xAxis.setGranularity(1f);//设置X轴坐标之间的最小间隔（因为有可能会重复放大倍数到再次显示X坐标刻度）
        xAxis.enableGridDashedLine(10f, 10f, 0f);//设置X轴两侧的空间
        xAxis.setDrawAxisLine(false);//是否绘制轴线
        xAxis.setAxisLineColor(getResources().getColor(2131099969));//设置轴线的颜色
        xAxis.setGridColor(getResources().getColor(2131099969));//设置网格线的颜色
        xAxis.setAxisLineWidth(1f);//设置轴线的宽度
        // With force set to true, the chart always places exactly this many labels.
        xAxis.setLabelCount(timeLabels.size(), true);
        xAxis.setTextColor(getResources().getColor(2131099969));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // An empty list yields a null label. Otherwise the value is truncated to an index,
                // so 2.7 reads timeLabels.get(2), "08:00". A value of 7 or more would be outside
                // the list.
                if (timeLabels.size() == 0) {
                    return null;
                } else {
                    return timeLabels.get((int) value);
                }
            }
        });
    }

    /**
     * 呼吸x轴
     */
    private void initBreatheXAxis() {
        // Same setup as the heart-rate x axis, except the label count is a fixed 7 instead of the
        // list size.
        XAxis xAxis = breatheLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//底部显示X坐标轴，默认是显示的
        xAxis.setAxisMinimum(0f);//设置X轴坐标之间的最小间隔（因为有可能会重复放大倍数到再次显示X坐标刻度）
        xAxis.setGranularity(1f);//设置X轴坐标之间的最小间隔（因为有可能会重复放大倍数到再次显示X坐标刻度）
        xAxis.enableGridDashedLine(10f, 10f, 0f);//设置X轴两侧的空间
        xAxis.setDrawAxisLine(false);//是否绘制轴线
        xAxis.setAxisLineColor(getResources().getColor(2131099969));//设置轴线的颜色
        xAxis.setGridColor(getResources().getColor(2131099969));//设置网格线的颜色
        xAxis.setAxisLineWidth(1f);//设置轴线的宽度
        xAxis.setLabelCount(7, true);
        xAxis.setTextColor(getResources().getColor(2131099969));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (timeLabels.size() == 0) {
                    return null;
                } else {
                    return timeLabels.get((int) value);
                }
            }
        });
    }

    /**
     * 体温X轴
     */
    private void initBretheXAxis() {
        // Same setup as the breathing x axis, applied to bretheLineChart with a fixed label count
        // of 7.
        XAxis xAxis = bretheLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//底部显示X坐标轴，默认是显示的
        xAxis.setAxisMinimum(0f);//设置X轴坐标之间的最小间隔（因为有可能会重复放大倍数到再次显示X坐标刻度）
        xAxis.setGranularity(1f);//设置X轴坐标之间的最小间隔（因为有可能会重复放大倍数到再次显示X坐标刻度）
        xAxis.enableGridDashedLine(10f, 10f, 0f);//设置X轴两侧的空间
        xAxis.setDrawAxisLine(false);//是否绘制轴线
        xAxis.setAxisLineColor(getResources().getColor(2131099969));//设置轴线的颜色
        xAxis.setGridColor(getResources().getColor(2131099969));//设置网格线的颜色
        xAxis.setAxisLineWidth(1f);//设置轴线的宽度
        xAxis.setLabelCount(7, true);//设置x轴最多显示多少个label标签的
        xAxis.setTextColor(getResources().getColor(2131099969));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (timeLabels.size() == 0) {
                    return null;
                } else {
                    return timeLabels.get((int) value);
                }
            }
        });
    }

    /**
     * 心率y轴
     */
    private void initXinlvYAxis() {
        // Both y axes are disabled after their colors and top-label flags are set, so this chart
        // draws no y-axis labels or y grid lines.
        YAxis leftAxis = xinlvLineChart.getAxisLeft();
        YAxis rightAxis = xinlvLineChart.getAxisRight();
        leftAxis.setTextColor(2131099864);//设置y轴坐标数字颜色
        rightAxis.setTextColor(2131099864);//设置y轴坐标数字颜色
        rightAxis.setGridColor(2131099864);//设置y轴线的颜色
        rightAxis.setDrawTopYLabelEntry(true);//是否连接最后一个刻度线
        leftAxis.setDrawTopYLabelEntry(true);//是否连接第一个刻度线
        rightAxis.setEnabled(false);//右边y轴是否绘制
        leftAxis.setEnabled(false);//坐标轴设置不可见
        leftAxis.setDrawGridLines(false);//不绘制左边y轴网格线
        rightAxis.setDrawGridLines(false);//不绘制右边y轴网格线
        // A new Description with enabled set to false replaces the chart's default description
        // text.
        Description description = new Description();
        description.setEnabled(false);//是否显示右下角描述
        xinlvLineChart.setDescription(description);
    }

    /**
     * 体温y轴
     */
    private void initBretheYAxis() {
        // Same y-axis and description setup as the heart-rate chart, applied to bretheLineChart.
        YAxis leftAxis = bretheLineChart.getAxisLeft();
        YAxis rightAxis = bretheLineChart.getAxisRight();
        leftAxis.setTextColor(2131099864);//设置y轴坐标数字颜色
        rightAxis.setTextColor(2131099864);//设置y轴坐标数字颜色
        rightAxis.setGridColor(2131099864);//设置y轴线的颜色
        rightAxis.setDrawTopYLabelEntry(true);//是否连接最后一个刻度线
        leftAxis.setDrawTopYLabelEntry(true);//是否连接第一个刻度线
        rightAxis.setEnabled(false);//右边y轴是否绘制
        leftAxis.setEnabled(false);//坐标轴设置不可见
        leftAxis.setDrawGridLines(false);//不绘制左边y轴网格线
        rightAxis.setDrawGridLines(false);//不绘制右边y轴网格线
        Description description = new Description();
        description.setEnabled(false);//是否显示右下角描述
        bretheLineChart.setDescription(description);
    }

    /**
     * 呼吸y轴
     */
    private void initBreatheYAxis() {
        // Same y-axis and description setup, applied to breatheLineChart.
        YAxis leftAxis = breatheLineChart.getAxisLeft();
        YAxis rightAxis = breatheLineChart.getAxisRight();
        leftAxis.setTextColor(2131099864);//设置y轴坐标数字颜色
        rightAxis.setTextColor(2131099864);//设置y轴坐标数字颜色
        rightAxis.setGridColor(2131099864);//设置y轴线的颜色
        rightAxis.setDrawTopYLabelEntry(true);//是否连接最后一个刻度线
        leftAxis.setDrawTopYLabelEntry(true);//是否连接第一个刻度线
        rightAxis.setEnabled(false);//右边y轴是否绘制
        leftAxis.setEnabled(false);//坐标轴设置不可见
        leftAxis.setDrawGridLines(false);//不绘制左边y轴网格线
        rightAxis.setDrawGridLines(false);//不绘制右边y轴网格线
        Description description = new Description();
        description.setEnabled(false);//是否显示右下角描述
        breatheLineChart.setDescription(description);
    }


    /**
     * A year change does nothing here; marks are reloaded only when a date is selected.
     */
    @Override
    public void onYearChange(int year) {

    }

    /**
     * Reloads marks for the selected date's month whether isClick is true or false. Selecting
     * another day in the same month rebuilds the same list.
     */
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        loadSchemes(year, month);
    }

    /**
     * 为当月每一天添加标记
     */
    private void loadSchemes(int year, int month) {
        // The loop runs from day 1 to getMonthDays(month, year) inclusive, so a 30-day month
        // yields days 1 through 30, each with scheme text "0".
        List<Calendar> schemes = new ArrayList<>();
        for (int i = 1; i < DateUtils.getMonthDays(month, year) + 1; i++) {
            ((List) schemes).add(createScheme(year, month, i, String.valueOf(0)));
        }

        // Hands the whole month's list to the calendar in a single call.
        calendarView.setSchemeDate((List) schemes);
    }

    /**
     * Builds a Calendar value holding only the given year, month, day and scheme text; loadSchemes
     * creates one per day.
     */
    private Calendar createScheme(int year, int month, int day, String text) {
        Calendar scheme = new Calendar();
        scheme.setYear(year);
        scheme.setMonth(month);
        scheme.setDay(day);
        scheme.setScheme(text);
        return scheme;
    }
}
