/*
 * Draws each day cell of a month grid. Every cell gets a thin ring around its centre, and today's
 * ring is filled as well. A marked day gets a small red dot above the ring, and the selected day
 * gets a thicker ring in the accent colour. onPreviewHook sets radius, which all three circles
 * share. onDrawText resets the colours of two base-class text paints on every call.
 */
package com.tortevex.sherpa.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.display.FontUtil;

public class NoticeMonthView extends MonthView {
    /**
     * One radius for the ring, the today fill and the selection circle, so all three line up in
     * each cell; onPreviewHook computes it from the cell size.
     */
    private int radius;
    private Paint dotPaint = new Paint();
    private Paint ringPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint fillPaint = new Paint();
    private Context context;


    public NoticeMonthView(Context context) {
        super(context);
        this.context = context;

        // Only anti-aliasing and stroke width are set here; onDrawScheme sets the fill style and
        // the red colour before each dot.
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(dpToPx(context, 1.3f));

        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dpToPx(context, 1.0f));
        ringPaint.setColor(0xffd7e2de);

        // Used only for the current day, to fill the same circle that ringPaint outlines.
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(context.getResources().getColor(R.color.fifty_white_color));
    }

    /**
     * Multiplies by the screen density, then adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel: 1.5 dp at density 2.75 is 4.125 + 0.5 = 4.625, giving 4.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar day, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The dot's drawing call below casts the context to Activity, so this view must be built
        // with an Activity context or it throws ClassCastException.
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.RED);
        // 在日期上方画红点提示
        canvas.drawCircle(cx, cy - DisplayUtil.scaleToScreen((Activity) context, 30), DisplayUtil.scaleToScreenAlt((Activity) context, 5), dotPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar day, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // A new Paint is built and stored in the field each time a selected cell is drawn.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(dpToPx(context, 1.5f));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(context.getResources().getColor(R.color.colorAccent));
        // Same centre and radius as the grey ring in onDrawText, drawn 1.5 dp wide in the accent
        // colour.
        canvas.drawCircle(cx, cy, radius, strokePaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        // The baseline and centre both add the cell's y, so text and circles land in this cell's
        // row of the month grid.
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The typeface from FontUtil is applied to all five base-class text paints on every cell.
        mSchemeTextPaint.setTypeface(FontUtil.getTypeface(context));
        mSelectTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurDayTextPaint.setTypeface(FontUtil.getTypeface(context));
        mOtherMonthTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurMonthTextPaint.setTypeface(FontUtil.getTypeface(context));
        // The fill is drawn before the ring, so the ring's outline stays visible on top of it.
        if (day.isCurrentDay()) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // mSchemeTextPaint and mSelectTextPaint keep their colour between days, so the else branch
        // is needed to undo the white after the current day.
        if (day.isCurrentDay()) {
            mSchemeTextPaint.setColor(Color.WHITE);
            mSelectTextPaint.setColor(Color.WHITE);
        } else {
            mSelectTextPaint.setColor(0xff333333);
            mSchemeTextPaint.setColor(0xff333333);
        }
        // A selected day always uses mSelectTextPaint. Otherwise today uses mCurDayTextPaint,
        // other days of the shown month use the scheme or plain month paint depending on
        // hasScheme, and the rest use mOtherMonthTextPaint. The today string appears only when the
        // day is both the current day and in the current month. If today shows as the 5th outside
        // the current month, it reads "5".
        if (isSelected) {
            canvas.drawText(day.isCurrentDay() && day.isCurrentMonth() ? getContext().getString(R.string.today) : String.valueOf(day.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(day.isCurrentDay() && day.isCurrentMonth() ? getContext().getString(R.string.today) : String.valueOf(day.getDay()), cx, baselineY, day.isCurrentDay() ? mCurDayTextPaint : day.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(day.isCurrentDay() && day.isCurrentMonth() ? getContext().getString(R.string.today) : String.valueOf(day.getDay()), cx, baselineY, day.isCurrentDay() ? mCurDayTextPaint : day.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onPreviewHook() {
        // radius is 0 until this runs. The division is integer and comes first:
        // min(mItemWidth, mItemHeight) = 100 gives 100 / 11 = 9, then 9 * 4 + 5 = 41.
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 4 + 5;
    }

}
