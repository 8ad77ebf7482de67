/*
 * Plots one day of walking records as a timeline. It draws a baseline with seven ticks and dashed
 * verticals at four-hour marks, the labels 00:00 to 24:00, and one bar per record spanning its
 * start to end time of day. setData copies the records into the view's own list, clamps end times
 * to the end of the shown day, can replace the last record with one running until now with extra
 * steps, and then requests a redraw. Sizes are scaled from the screen width at construction.
 * onSizeChanged must set stepWidth before drawing can place the grid.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.tortevex.sherpa.biz.bean.StepDataBean;
import com.tortevex.sherpa.util.DateUtils;
import com.tortevex.sherpa.util.NumberParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class StepChartView extends View {

    private List<StepDataBean> dataList = new ArrayList<>(); // 存储每天的走路数据
    private Paint linePaint; // 画笔
    private TextPaint textPaint; // 时间文字画笔
    private Paint barPaint; // 柱状画笔
    private float paddingLeft; // 内容左边距
    private float paddingRight; // 内容右边距
    private float paddingBottom; // 内容下边距
    private float chartHeight; // 图表高度
    /**
     * Set to the content width divided by 6, so the seven grid lines sit four hours apart and line
     * up with timeToX.
     */
    private float stepWidth; // 时间块的宽度（图表总长度除以块数）
    private float textSize; // 时间文字尺寸
    private float paddingTop; // 内容上边距
    private int barColor = Color.parseColor("#7CC7A6");
    private RectF barRect; // 柱状形状
    private float scaleX; // 尺寸缩放
    private float scaleY; // 尺寸缩放

    public StepChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * 画柱状图
     *
     * @param canvas
     */
    private void drawBars(Canvas canvas) {
        for (int i = 0; i < dataList.size(); i++) {
            barPaint.setColor(barColor);
            barRect.left = timeToX(dataList.get(i).getStartTime());
            barRect.top = paddingTop;
            barRect.right = timeToX(dataList.get(i).getEndTime());
            // Every bar spans the full chart height; the step count plays no part in drawing.
            barRect.bottom = getHeight() - paddingBottom;
            // 填充颜色
            barPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(barRect, barPaint);
            // 画边
            barPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(barRect, barPaint);
        }
    }

    /**
     * 画表格
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        // 横向的线
        linePaint.setStrokeWidth(6 * scaleY);
        canvas.drawLine(paddingLeft, getHeight() - paddingBottom, getWidth() - paddingRight, getHeight() - paddingBottom, linePaint);
        // 横向刻度短线
        for (int i = 0; i < 7; i++) {
            // Tick marks hang below the baseline, from 10 to 25 scaled units under it.
            canvas.drawLine(paddingLeft + i * stepWidth, getHeight() - paddingBottom + scaleY * 10, paddingLeft + i * stepWidth, getHeight() - paddingBottom + scaleY * 25, linePaint);
        }
        // 纵向的虚线
        linePaint.setStrokeWidth(3);
        linePaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        for (int i = 0; i < 7; i++) {
            canvas.drawLine(paddingLeft + i * stepWidth, 0, paddingLeft + i * stepWidth, getHeight() - paddingBottom, linePaint);
        }

    }

    /**
     * 画时间文字
     *
     * @param canvas
     */
    private void drawTimeLabels(Canvas canvas) {
        // 计算每个文字对齐哪个中心线
        for (int i = 0; i < 7; i++) {
            float hourX = paddingLeft + i * stepWidth;
            float hourY = getHeight() - paddingBottom + scaleY * 30 + textSize;
            // Label i reads i * 4 hours, padded to two digits: i = 2 gives 08:00 and i = 6 gives
            // 24:00.
            canvas.drawText((i * 4 < 10 ? "0" + i * 4 : i * 4 + "") + ":" + "00", hourX, hourY, textPaint);
        }
    }

    /**
     * 时间转换为横坐标
     *
     * @param timeStr
     * @return
     */
    private float timeToX(String timeStr) {
        long hourMills = 0;
        hourMills = timeToMillis(timeStr);
        // Example: a time part of 06:00:00 gives 21,600,000 ms, a rate of 0.25, and an x one
        // quarter of the way across the content width.
        double rate = hourMills * 1.0 / (24 * 60 * 60 * 1000);
        return (float) (paddingLeft + rate * (getWidth() - paddingLeft - paddingRight));
    }

    private long timeToMillis(String timeString) {
        // Expects a date, a space, then H:M:S; a string without these parts throws.
        String hourS = timeString.split(" ")[1].split(":")[0];
        String minuteS = timeString.split(" ")[1].split(":")[1];
        String secondS = timeString.split(" ")[1].split(":")[2];
        Calendar calendar = Calendar.getInstance();
        // Clearing the calendar and using GMT makes the result the milliseconds since midnight,
        // with no date or zone offset.
        calendar.clear();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        calendar.set(Calendar.HOUR_OF_DAY, NumberParser.parseInt(hourS));
        calendar.set(Calendar.MINUTE, NumberParser.parseInt(minuteS));
        calendar.set(Calendar.SECOND, NumberParser.parseInt(secondS));
        return calendar.getTimeInMillis();
    }

    /**
     * 初始化画笔等
     */
    private void initPaints() {
        // 计算尺寸缩放
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMertics = new DisplayMetrics();
        display.getMetrics(outMertics);
        int widthPixels = outMertics.widthPixels;
        // Both scales are derived from the screen width, read once here; sizes do not follow later
        // changes to the view's width.
        scaleX = widthPixels * 1.0f / 750;
        scaleY = widthPixels * 1.0f / 1334;
        // 尺寸初始化
        initDimensions();
        // 表格画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xffdedee4);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        // 文字画笔
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xffdfdfdf);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 柱状画笔
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setAntiAlias(true);
        barRect = new RectF();
    }

    /**
     * 初始化尺寸
     */
    private void initDimensions() {
        // Text size, chart height and paddings are all products of these scales, so the layout
        // grows with the screen width.
        textSize = scaleX * 24;
        chartHeight = scaleY * 530;
        paddingLeft = scaleX * 50;
        paddingRight = scaleX * 50;
        paddingBottom = scaleX * 50;
        paddingTop = scaleY * 70;
    }

    /**
     * 设置数据数组
     *
     * @param dataList  原始数据
     * @param dateToday 需要展示的日期
     * @param extraStep 现在的步数
     */
    public void setData(List<StepDataBean> dataList, String dateToday, int extraStep) {
        // The list is cleared first, so passing a null list leaves an empty chart.
        this.dataList.clear();
        if (dataList != null) {
            if (dateToday == null) {
                new DateFormat();
                // With no date given, the current day is formatted as yyyy-MM-dd.
                dateToday = DateFormat.format("yyyy-MM-dd", Calendar.getInstance()).toString();
            }
            // The bound is the last second of the shown day.
            dateToday += " 23:59:59";
            try {
                Date dateBound = DateUtils.parseDateTime(dateToday);
                for (int i = 0; i < dataList.size(); i++) {
                    Date dateCur = DateUtils.parseDateTime(dataList.get(i).getEndTime());
                    if (dateCur.after(dateBound)) {
                        // This changes the caller's bean, not a copy, so the clamp is also visible
                        // to the caller.
                        dataList.get(i).setEndTime(dateToday);
                    }
                    // When extraStep is not zero, the last record is replaced by a new bean. The
                    // new bean keeps the old start time, ends at the current time, and adds
                    // extraStep to the steps.
                    if (extraStep != 0 && i == dataList.size() - 1) {
                        StepDataBean stepDataBean = new StepDataBean();
                        stepDataBean.setStartTime(dataList.get(i).getStartTime());
                        stepDataBean.setEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTimeInMillis()));
                        stepDataBean.setSteps(dataList.get(i).getSteps() + extraStep);
                        this.dataList.add(stepDataBean);
                    } else {
                        this.dataList.add(dataList.get(i));
                    }
                }
            } catch (Exception e) {
                // A parse failure ends the loop, and the records copied before it stay in the
                // chart.
                e.printStackTrace();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        drawTimeLabels(canvas);
        drawBars(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is fixed at chartHeight, which comes from the screen width rather than the
        // parent's constraints.
        setMeasuredDimension(widthMeasureSpec, (int) chartHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // stepWidth is set only here, so the grid depends on this having run before onDraw.
        super.onSizeChanged(w, h, oldw, oldh);
        // 测量长度
        stepWidth = (w - paddingLeft - paddingRight) / 6;
    }
}
