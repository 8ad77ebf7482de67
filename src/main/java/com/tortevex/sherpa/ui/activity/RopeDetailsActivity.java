/*
 * Shows walking rope data for one pet and terminal on the date picked in the calendar.
 * getPetRopeData returns the day's walking segments, which are summed into hours and minutes and
 * sent to StepChartView, and a month series, which drawMonthChart plots as a line chart with a
 * computed vertical tick spacing. Picking a date triggers each load. Switching to week view early
 * in a month also loads the previous month once, tracked by loadedMonths. petId and termId come
 * from intent extras in initAllMembersView and are used by every request.
 */
package com.tortevex.sherpa.ui.activity;

import android.graphics.CornerPathEffect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import lecho.lib.hellocharts.util.ChartUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.RopeDataBean;
import com.tortevex.sherpa.biz.bean.StepDataBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.util.DateUtils;
import com.tortevex.sherpa.util.TimeFormatUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.view.StepChartView;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import demo.lib.hellocharts.model.Line;
import demo.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RopeDetailsActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, CalendarView.OnViewChangeListener {

    @BindView(R.id.ivToolbar)
    ImageView ivToolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleTime)
    TextView titleTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.google.android.material.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.walking_chart_view)
    StepChartView walkingChartView;
    @BindView(R.id.tv_walking_hour)
    TextView tvWalkingHour;
    @BindView(R.id.tv_walking_minute)
    TextView tvWalkingMinute;
    @BindView(R.id.walking_host_line_chart)
    LineChartView walkingHostLineChart;
    @BindView(R.id.walking_host_chart_mask)
    View walkingHostChartMask;
    @BindView(R.id.tv_walking_host_average)
    TextView tvWalkingHostAverage;
    /**
     * Months already fetched on a switch to week view, so that each one is requested at most once.
     */
    private List<String> loadedMonths = new ArrayList<>();

    private int selectedDay, selectedMonth, selectedYear;
    /**
     * A date string such as "2024-3-5", with month and day not zero-padded, built in
     * onDateSelected and read by onViewChange.
     */
    private String selectedDate;
    private String petId, termId;

    private void disableChartInteraction() {
        walkingHostLineChart.setClickable(false);
        walkingHostLineChart.setZoomEnabled(false);
        walkingHostLineChart.setValueTouchEnabled(false);
        walkingHostLineChart.setValueSelectionEnabled(false);
        walkingHostLineChart.setScrollEnabled(false);
    }

    /**
     * Fetches rope data for one date and updates the title date, the walking time, the day chart
     * and the month chart from the single response. The previous-month load from onViewChange
     * writes to these same views.
     */
    private void loadRopeData(String date, final boolean isScroll) {
        RetrofitFactory.getInstence().API().getPetRopeData(petId, termId, date)
                .compose(setThread())
                .subscribe(new BaseObserver<RopeDataBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<RopeDataBean.ResultBean> t) throws Exception {
                        List<StepDataBean> stepDatas = t.getResult().getStepDayData();
                        titleTime.setText(TimeUtil.formatDate(t.getResult().getCurrDate()));
                        int walkingHour = 0, walkingMinute = 0;
                        // An empty or null segment list leaves the walking time at 0 h 0 min.
                        if (stepDatas != null && stepDatas.size() > 0) {
                            int walkingTime = 0;
                            for (int h = 0; h < stepDatas.size(); h++) {
                                // Each segment contributes its end time minus its start time, both
                                // parsed as "yyyy-MM-dd HH:mm:ss".
                                long time = TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", stepDatas.get(h).getEndTime()) - TimeFormatUtils.parseToMillis("yyyy-MM-dd HH:mm:ss", stepDatas.get(h).getStartTime());

                                walkingTime += time;
                            }
                            // Milliseconds become whole minutes and then hours plus leftover
                            // minutes. For example, segments totaling 5,400,000 ms give 90
                            // minutes, shown as 1 h 30 min. A total under one minute shows 0 and
                            // 0.
                            int walkingMin = walkingTime / 60000;
                            if (walkingMin > 0) {
                                walkingMinute = walkingMin % 60;
                                walkingHour = walkingMin / 60;
                            }
                        }

                        tvWalkingHour.setText(walkingHour + "");
                        tvWalkingMinute.setText(walkingMinute + "");

                        walkingChartView.setData(t.getResult().getStepDayData(), null, 0);

                        // Runs after the day chart is set. drawMonthChart, called next, turns zoom
                        // back on for the month chart at its end.
                        disableChartInteraction();

                        drawMonthChart(t.getResult().getStepMonthData(), date);

                    }
                });
    }

    /**
     * Plots one point per day of the date's month, with day d at x = d − 1. It fills in the
     * average label and derives the vertical ticks and viewport from the largest value. The loop
     * reads stepDatas at indices 0 to maxDates − 1, so a non-empty list needs at least one entry
     * per day of that month.
     */
    private void drawMonthChart(final List<Integer> stepDatas, String date) {
        List<AxisValue> axisValues = new ArrayList<>();
        Calendar ca = Calendar.getInstance();
        // Falls back to the current month's length if date does not parse with yyyy-MM-dd.
        int maxDates = ca.getActualMaximum(Calendar.DATE);
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        try {
            ca.setTime(s.parse(date));
            maxDates = ca.getActualMaximum(Calendar.DATE);
        } catch (Exception ignored) {
        }
        // Shows "--" until a non-empty series replaces it with the average.
        tvWalkingHostAverage.setText("--  " + context.getString(R.string.second_unit_str));
        int max = Integer.MIN_VALUE;
        List<Line> lines = new ArrayList<>();
        List<PointValue> values = new ArrayList<>();
        // The day axis labels only days 1, 10, 20 and the last day, at x positions 0, 9, 19 and
        // maxDates − 1.
        AxisValue val1 = new AxisValue(0);
        val1.setLabel("1");
        axisValues.add(val1);
        AxisValue val10 = new AxisValue(9);
        val10.setLabel("10");
        axisValues.add(val10);
        AxisValue val20 = new AxisValue(19);
        val20.setLabel("20");
        axisValues.add(val20);
        AxisValue lastVal = new AxisValue(maxDates - 1);
        lastVal.setLabel(maxDates + "");
        axisValues.add(lastVal);
        int min = Integer.MAX_VALUE;

        if (stepDatas != null && stepDatas.size() > 0) {
            int count = 0;
            for (int i = 0; i < maxDates; i++) {
                int step = stepDatas.get(i);
                count += step;
                min = Math.min(min, step);
                max = Math.max(max, step);
                values.add(new PointValue(i, step));
            }
            // The average is integer division over every day of the month. For example, 45,000
            // over 30 days gives 1500.
            int stepAvg = count / maxDates;
            tvWalkingHostAverage.setText(String.format("%d  ", stepAvg) + context.getString(R.string.second_unit_str));

        }
        Line line = new Line(values);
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
        Axis axisX = new Axis();
        axisX.setName("");
        axisX.setTextSize(13);
        axisX.setHasLines(true);
        axisX.setMaxLabelChars(4);
        axisX.setTypeface(FontUtil.getTypeface(context));    //设置字体
        axisX.setInside(false);

        List<AxisValue> primitives = new ArrayList<>();
        // max stays Integer.MIN_VALUE when there is no data, so no value ticks are built in that
        // case.
        if (max >= 0) {
            // 根据最大步数选择刻度间隔
            int avgStep = max / 5;
            int stepMin;
            if (avgStep > 1000000) {
                stepMin = 1000000;
            } else if (avgStep > 500000) {
                stepMin = 500000;
            } else if (avgStep > 200000) {
                stepMin = 200000;
            } else if (avgStep > 100000) {
                stepMin = 100000;
            } else if (avgStep > 50000) {
                stepMin = 50000;
            } else if (avgStep > 20000) {
                stepMin = 20000;
            } else if (avgStep > 10000) {
                stepMin = 10000;
            } else if (avgStep > 5000) {
                stepMin = 5000;
            } else if (avgStep > 2000) {
                stepMin = 2000;
            } else if (avgStep > 1000) {
                stepMin = 1000;
            } else if (avgStep > 500) {
                stepMin = 500;
            } else if (avgStep > 200) {
                stepMin = 200;
            } else if (avgStep > 100) {
                stepMin = 100;
            } else if (avgStep > 50) {
                stepMin = 50;
            } else if (avgStep > 20) {
                stepMin = 20;
            } else {
                stepMin = 10;
            }

            for (int i = 0; i <= max + max / 10; i += stepMin) {
                AxisValue value = new AxisValue(i);
                value.setLabel("" + i);
                primitives.add(value);
            }
        }
        axisX.setValues(primitives);
        // The axis named axisX holds the value ticks and is installed as the left vertical axis.
        // axisY holds the day labels and becomes the bottom axis.
        lineChartData.setAxisYLeft(axisX);

        Axis axisY = new Axis(axisValues);
        axisY.setHasLines(true);
        axisY.setMaxLabelChars(2);
        axisY.setTextColor(ChartUtils.DEFAULT_COLOR);
        axisY.setLineColor(ChartUtils.DEFAULT_COLOR);
        axisY.setTextSize(13);
        axisY.setInside(false);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        axisY.setTypeface(font);
        lineChartData.setAxisXBottom(axisY);
        lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
        walkingHostLineChart.setLineChartData(lineChartData);
        // Automatic viewport calculation is turned off so that the manual viewport below is kept.
        walkingHostLineChart.setViewportCalculationEnabled(false);
        // The viewport spans days 0 to maxDates − 1 horizontally and runs from 0 to max + max/8 +
        // 5 vertically. For example, max 8000 gives a top of 9005.
        Viewport v = new Viewport(0, max + max / 8 + 5, maxDates - 1, 0);
        walkingHostLineChart.setMaximumViewport(v);
        walkingHostLineChart.setCurrentViewport(v);
        walkingHostLineChart.startDataAnimation();
        walkingHostLineChart.setZoomEnabled(true);
        walkingHostLineChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_rope_details;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        petId = getIntent().getStringExtra("petId");
        termId = getIntent().getStringExtra("termId");
        titleTxt.setText(R.string.walking_rope_str);

        ivToolbar.setOnClickListener(this);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);
        calendarView.setOnViewChangeListener(this);

        // Built from the calendar's current day, but no load happens here, so data first appears
        // when a date is selected.
        String currDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();

    }

    @Override
    public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        selectedDay = calendar.getDay();
        selectedMonth = calendar.getMonth();
        selectedYear = calendar.getYear();
        // Also saved for onViewChange, which needs both the string and the separate day, month and
        // year fields.
        selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        loadRopeData(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), false);
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onViewChange(boolean isMonthView) {
        // Acts only on a switch to week view, and only when the selected day is among the first
        // six of the month and not a Sunday. It then fetches the month before, as computed by
        // DateUtils.lastMonth, starting from its day 1.
        if (!isMonthView) {
            if (!DateUtils.weekdayName(selectedDate).equals(getString(R.string.sunday_str)) && selectedDay < 7) {
                String month = DateUtils.lastMonth(selectedYear + "-" + selectedMonth);
                if (!loadedMonths.contains(month)) {
                    loadedMonths.add(month);
                    loadRopeData(month + "-1", true);
                }
            }
        }
    }
}
