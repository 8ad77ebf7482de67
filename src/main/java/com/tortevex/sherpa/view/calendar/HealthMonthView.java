package com.tortevex.sherpa.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.display.FontUtil;
import com.tortevex.sherpa.util.NumberParser;

public class HealthMonthView extends MonthView {
    private int radius;
    private Paint arcPaint = new Paint();
    private Paint ringPaint = new Paint();
    private Paint dotPaint = new Paint();
    private Context context;

    public HealthMonthView(Context context) {
        super(context);

        this.context = context;

        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(dpToPx(context, 1.8f));
        arcPaint.setStyle(Paint.Style.STROKE);

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(context, 1.0f));
        ringPaint.setColor(0xffd7e2de);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(context.getResources().getColor(R.color.fifty_white_color));

    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 1.8 dp at density 2.75 is 4.95,
     * plus 0.5 is 5.45, giving 5 px.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 绘制标记的事物日志
     *
     * @param canvas 画布
     * @param x      日历Card x起点坐标
     * @param y      日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar day, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        int currentAngle;
        // The scheme is read as a sweep in degrees, drawn clockwise from the top; 90 gives a
        // quarter ring.
        currentAngle = NumberParser.toInt(day.getScheme());

        // 满一圈时换用强调色
        if (currentAngle >= 360) {
            arcPaint.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            arcPaint.setColor(context.getResources().getColor(R.color.main_stroke_color));
        }
        // Same centre and radius as the ring in onDrawText, so the arc traces that ring; a sweep of
        // 360 or more draws the whole circle.
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), -90, currentAngle, false, arcPaint);
    }

    /**
     * 绘制选择的日历
     *
     * @param canvas     画布
     * @param day        日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar day, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(context, 2.0f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(context.getResources().getColor(R.color.colorAccent));
        canvas.drawCircle(cx, cy, radius, paint);
        return true;

    }

    /**
     * 绘制文本
     *
     * @param canvas     画布
     * @param day        日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否是标记的日期
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (day.isCurrentDay()) {
            // The fill is drawn first so the ring drawn next stays on top of it.
            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        mSchemeTextPaint.setTypeface(FontUtil.getTypeface(context));
        mSelectTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurDayTextPaint.setTypeface(FontUtil.getTypeface(context));
        mOtherMonthTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurMonthTextPaint.setTypeface(FontUtil.getTypeface(context));
        // mSchemeTextPaint and mSelectTextPaint keep their colour between days, so the else branch
        // is needed to undo the white after the current day.
        if (day.isCurrentDay()){
            mSchemeTextPaint.setColor(Color.WHITE);
            mSelectTextPaint.setColor(Color.WHITE);
        } else {
            mSelectTextPaint.setColor(0xff333333);
            mSchemeTextPaint.setColor(0xff333333);
        }
        if (isSelected) {
            canvas.drawText(day.isCurrentDay() && day.isCurrentMonth() ? getContext().getString(R.string.today) : String.valueOf(day.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(day.isCurrentDay() && day.isCurrentMonth() ? getContext().getString(R.string.today) : String.valueOf(day.getDay()), cx, baselineY, day.isCurrentDay() ? mCurDayTextPaint : day.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(day.isCurrentDay() && day.isCurrentMonth() ? getContext().getString(R.string.today) : String.valueOf(day.getDay()), cx, baselineY, day.isCurrentDay() ? mCurDayTextPaint : day.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * 计算圆圈半径
     */
    @Override
    protected void onPreviewHook() {
        // radius stays 0 until this runs. The division is integer and comes first:
        // min(mItemWidth, mItemHeight) = 100 gives 100 / 11 = 9, then 9 * 4 + 5 = 41.
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 4 + 5;
    }

}
