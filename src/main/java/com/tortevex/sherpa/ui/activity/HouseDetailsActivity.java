/*
 * Shows one pet's sleep and weight for a day chosen on a calendar. Each date selection calls
 * loadHouseData, which requests data by pet ID, terminal ID and date. The response goes through
 * showHouseData, which replaces the two shared lists and then runs showSleepData and the
 * weight-chart setup. The sleep total counts only entries with status 3, and weights arrive in
 * grams and are shown in kilograms. The weight chart is laid out by day of month on a fixed 0–31 x
 * range, with a y range taken from the day's extremes.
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

import com.tortevex.sherpa.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.HouseDataBean;
import com.tortevex.sherpa.biz.bean.SleepDataBean;
import com.tortevex.sherpa.biz.bean.WeightDataBean;
import com.tortevex.sherpa.biz.bean.XBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.util.TimeFormatUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.view.SleepChartView;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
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

public class HouseDetailsActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnYearChangeListener, CalendarView.OnViewChangeListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleTime)
    TextView titleTime;
    @BindView(R.id.ivToolbar)
    ImageView ivToolbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.sleepChartView)
    SleepChartView sleepChartView;
    @BindView(R.id.tvSleepHour)
    TextView tvSleepHour;
    @BindView(R.id.tvSleepMinute)
    TextView tvSleepMinute;
    @BindView(R.id.weightChart)
    LineChartView weightChart;
    @BindView(R.id.tvWeightAverage)
    TextView tvWeightAverage;

    /**
     * Taken from the intent extras at setup and sent unchanged with every data request.
     */
    private String petId,termId;
    /**
     * Both lists start empty and are replaced by whatever each response holds, which may be null.
     * The show methods check for null before they read them.
     */
    private List<SleepDataBean> sleepData = new ArrayList<>();
    private List<WeightDataBean> weightData = new ArrayList<>();

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        petId = getIntent().getStringExtra("petId");
        termId = getIntent().getStringExtra("termId");
        titleTxt.setText(R.string.details);

        tvSleepHour.setTypeface(FontUtil.getTypeface(context));
        tvSleepMinute.setTypeface(FontUtil.getTypeface(context));
        tvWeightAverage.setTypeface(FontUtil.getTypeface(context));

        ivToolbar.setOnClickListener(this);

        // This activity handles date selection, year change and view change itself. Only date
        // selection does any work, by starting a load.
        calendarView.setOnDateSelectedListener(this);
        calendarView.setOnYearChangeListener(this);

        calendarView.setOnViewChangeListener(this);
    }

    /**
     * Zoom is turned off here and turned back on at the end of showWeightChart, after the data and
     * viewports are set. Value selection lets a tapped point show its label.
     */
    private void initWeightChart() {
        weightChart.setZoomEnabled(false);
        weightChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
        weightChart.setValueSelectionEnabled(true);
        weightChart.setScrollEnabled(true);
    }

    private void loadHouseData(final String date){
        // setThread() comes from the base class. The observer passes the requested date along with
        // the result, so the sleep chart is drawn for the day that was asked for.
        RetrofitFactory.getInstence().API().getPetHouseData(petId,termId,date)
                .compose(setThread())
                .subscribe(new BaseObserver<HouseDataBean.ResultBean>(context){
                    @Override
                    protected void onSuccees(BaseEntity<HouseDataBean.ResultBean> t) throws Exception {
                        showHouseData(t.getResult(), date);
                    }
                });
    }

    private void showHouseData(HouseDataBean.ResultBean houseData, String date){
        String time = TimeUtil.formatDate(houseData.getCurrDate());
        titleTime.setText(time);
        // These assignments must come before the two show calls, which read the fields rather than
        // taking parameters.
        sleepData = houseData.getSleepData();
        weightData = houseData.getWeightData();

        showSleepData(date);
        initWeightChart();
        showWeightChart();
    }

    private void showSleepData(String date){
        int sleepTotal = 0;
        int minute = 0,hour = 0;
        if (sleepData != null && sleepData.size()>0){
            for (int i =0; i < sleepData.size();i++){
                // Only status 3 entries add to the total. For example, entries of 3000 s and 2430
                // s with status 3 give 5430 s.
                if (sleepData.get(i).getSleepStatus() == 3){
                    sleepTotal = sleepTotal + sleepData.get(i).getKeepSecond();
                }
            }
            // Seconds become whole minutes first, then hours and minutes. For example, 5430 s
            // gives 90 min, which shows as 1 hour and 30 minutes, and the leftover 30 s are
            // dropped. Without data both values stay 0.
            int totalMinute = sleepTotal/60;
            if (totalMinute>0){
                hour = totalMinute/60;
                minute = totalMinute%60;
            }
        }
        // The chart view still gets the list even when it is null or empty.
        tvSleepHour.setText(""+hour);
        tvSleepMinute.setText(""+minute);
        sleepChartView.setData(sleepData, date);
    }

    private void showWeightChart(){
        List<XBean> xBeans = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String weightAverage = "--";
        // minValue and maxValue start at the int extremes so the first weight replaces both. They
        // keep those values when the list is empty.
        int i,sum=0,minValue = Integer.MAX_VALUE,maxValue = Integer.MIN_VALUE,value;
        tvWeightAverage.setText(weightAverage+"Kg");
        if (weightData != null && weightData.size()>0){
            // Weights are given in grams
            for (i=0;i<weightData.size();i++){
                value = weightData.get(i).getWeight();
                minValue = Math.min(minValue, value);
                maxValue = Math.max(maxValue, value);
                xBeans.add(new XBean(weightData.get(i).getWeightTime(), value));
                sum = sum+value;
            }
            // The sum is divided by the count as integers before the float division. For example,
            // 4200 g and 4400 g give 8600 / 2 = 4300, which shows as "4.3Kg".
            weightAverage = String.format("%.1f", sum/weightData.size()/1000.0f);
            weightAverage = weightAverage +"Kg";
            tvWeightAverage.setText(weightAverage);
        }

        // Sorts points by their full timestamp, oldest first, before they are added to the line.
        Collections.sort(xBeans, new Comparator<XBean>() {
            @Override
            public int compare(XBean o1, XBean o2) {
                try {
                    if (df.parse(o1.getTime()).before(df.parse(o2.getTime()))) {
                        return -1;
                    } else {
                        return 1;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return -1;
            }
        });
        int k ;
        List<Line> lines = new ArrayList<>();
        List<PointValue> pointValues = new ArrayList<>();
        // X-axis labels 0, 5, 10, …, 30 mark days of the month, to match the 0–31 viewport below.
        for (i = 0; i <= 30;i += 5){k = i;
            AxisValue axisValue = new AxisValue(k);
            axisValue.setLabel(""+k);
            axisValues.add(axisValue);
        }
        long tt;
        for (i=0;i<xBeans.size();i++){
            // Only the date part is parsed. The x value of each point is the day of the month from
            // Date.getDate(), and the y value is the weight in grams.
            tt = TimeFormatUtils.parseToMillis("yyyy-MM-dd",xBeans.get(i).getTime());
            Date date = new Date(tt);
            pointValues.add(new PointValue(date.getDate(), xBeans.get(i).getValue()));
        }

        Line line = new Line(pointValues);
        line.setColor(ChartUtils.COLOR_VIOLET);
        line.setShape(ValueShape.CIRCLE);
        line.setStrokeWidth(3);
        line.setPointRadius(3);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasLabels(true);
        // With labels shown only for the selected point, a weight value appears only after a tap,
        // which uses the selection enabled in initWeightChart.
        line.setHasLabelsOnlyForSelected(true);


        line.setHasLines(true);
        line.setHasPoints(true);
        line.setPointSelectionDisabled(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setPathEffect(new CornerPathEffect(1));

        lines.add(line);
        LineChartData data = new LineChartData(lines);


        Axis axisY = new Axis();
        axisY.setName("");
        axisY.setTextSize(13);
        axisY.setHasLines(true);
        axisY.setMaxLabelChars(4);
        axisY.setTypeface(FontUtil.getTypeface(context));
        axisY.setInside(false);

        List<AxisValue> axisValuesY = new ArrayList<>();
        AxisValue axisValue;
        float ff;
        // Y labels run in 100 g steps from minValue rounded down to a hundred up to maxValue +
        // 100. For example, min 4230 and max 4470 give 4200, 4300, 4400 and 4500, labelled "4.2Kg"
        // to "4.5Kg". With no data the start value is above the limit, so no labels are made.
        for (int n = minValue/100*100;n <= maxValue+100;n=n+100){

            axisValue = new AxisValue(n);
            ff = n/1000.0f;
            axisValue.setLabel(""+ff+"Kg");
            axisValuesY.add(axisValue);
        }
        axisY.setValues(axisValuesY);
        data.setAxisYLeft(axisY);

        Axis axisX = new Axis(axisValues);
        axisX.setHasLines(true);
        axisX.setMaxLabelChars(2);
        axisX.setTextColor(ChartUtils.DEFAULT_COLOR);
        axisX.setLineColor(ChartUtils.DEFAULT_COLOR);
        axisX.setTextSize(13);
        axisX.setInside(false);
        axisX.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        data.setAxisXBottom(axisX);

        data.setBaseValue(Float.NEGATIVE_INFINITY);
        weightChart.setLineChartData(data);
        // Automatic viewport calculation is switched off so the chart keeps the fixed viewport
        // below instead of fitting itself to the points.
        weightChart.setViewportCalculationEnabled(false);
        // With no weights minValue and maxValue still hold their sentinels, so y spans 50 g around 0.
        Viewport port = xBeans.isEmpty() ? new Viewport(0,50,31,-50) : new Viewport(0,maxValue+50,31,minValue-50);
        weightChart.setMaximumViewport(port);
        weightChart.setCurrentViewport(port);
        weightChart.startDataAnimation();
        weightChart.setZoomEnabled(true);
        weightChart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_house_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onViewChange(boolean isMonthView) {

    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Builds a year-month-day string without zero padding, so day 5 of month 3 ends in "-3-5".
        // This string is both the request date and the date passed to the sleep chart.
        String clickDate = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
        loadHouseData(clickDate);
    }
}
