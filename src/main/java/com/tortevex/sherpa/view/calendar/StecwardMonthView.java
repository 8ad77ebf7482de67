/*
 * Draws each day cell of the calendar library's month grid. The constructor configures the paints,
 * and onPreviewHook computes one ring radius from the cell size before drawing. The drawing hooks
 * receive each cell's top-left corner and centre on it. Every day gets a grey outline ring; today
 * also gets a filled disc behind it. A selected day gets a red ring, and a day with a scheme gets
 * a small red dot above its centre. Today in the current month is labelled "今", and every other
 * day shows its number.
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
import com.tortevex.sherpa.display.DensityUtil;
import com.tortevex.sherpa.display.FontUtil;

public class StecwardMonthView extends MonthView {

    private Context context;

    /**
     * Field initializers run after super() returns and before the rest of this body, so the paints
     * below are already allocated here.
     */
    public StecwardMonthView(Context context) {
        super(context);

        this.context = context;
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(dp2px(context, 1.3f));

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dp2px(context, 1f));
        borderPaint.setColor(0xffd7e2de);


        todayPaint.setAntiAlias(true);
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setColor(context.getResources().getColor(R.color.scheme_title_bg_color));

    }

    private Paint fillPaint = new Paint();

    private Paint borderPaint = new Paint();

    private Paint schemePaint = new Paint();

    private Paint todayPaint = new Paint();

    private int radius;

    /**
     * Integer division happens before the multiply. For example, an 110×120 cell gives 110/11 =
     * 10, 10*4 = 40, and 40+5 = 45 px, while a 100-px side gives 9*4+5 = 41 px.
     */
    @Override
    protected void onPreviewHook() {
        // ring radius derived from the smaller side of a day cell
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 4+5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // x and y are the cell's top-left corner; adding half the item size gives its centre.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // A fresh Paint is built on every selected-cell draw and replaces the field's previous
        // instance.
        schemePaint = new Paint();
        schemePaint.setAntiAlias(true);
        schemePaint.setStrokeWidth(dp2px(context, 1.5f));
        schemePaint.setStyle(Paint.Style.STROKE);
        schemePaint.setColor(context.getResources().getColor(R.color.holo_red_dark));
        canvas.drawCircle(cx, cy, radius, schemePaint);
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.RED);
        // The dot sits 30dp above the cell centre with a 5dp radius. context must be an Activity,
        // or the cast throws ClassCastException.
        canvas.drawCircle(cx, cy - DensityUtil.dip2px((Activity) context, 30),
                DensityUtil.dip2px((Activity) context, 5), fillPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        float baseLine = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The typeface is reapplied to all five text paints on every cell draw.
        mSchemeTextPaint.setTypeface(FontUtil.getTypeface(context));
        mSelectTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurDayTextPaint.setTypeface(FontUtil.getTypeface(context));
        mOtherMonthTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurMonthTextPaint.setTypeface(FontUtil.getTypeface(context));


        // The today disc is drawn before the outline so that the grey ring stays visible on top of
        // it.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, radius, todayPaint);

        }

        canvas.drawCircle(cx, cy, radius, borderPaint);

        // The text paints are shared by all cells, so both branches must set a colour. Otherwise
        // the white used for today would carry over to the cells drawn after it.
        if (calendar.isCurrentDay()) {

            mSchemeTextPaint.setColor(Color.WHITE);
            mSelectTextPaint.setColor(Color.WHITE);

        } else {

            mSelectTextPaint.setColor(0xff333333);
            mSchemeTextPaint.setColor(0xff333333);
        }

        if (isSelected) {
            // "今" appears only when the day is today and in the current month; every other case
            // shows the numeric day.
            canvas.drawText(calendar.isCurrentDay() && calendar.isCurrentMonth() ? "今":
                    String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            // Paint choice for a scheme day: today uses the current-day paint, other days of this
            // month use the scheme paint, and days from adjacent months use the other-month paint.
            canvas.drawText(calendar.isCurrentDay() && calendar.isCurrentMonth() ? "今" :
                            String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(calendar.isCurrentDay() && calendar.isCurrentMonth() ? "今" :
                            String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel. For example, 1.3dp at density 2.0 gives 2.6 + 0.5 = 3.1,
        // which truncates to 3 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
