/*
 * Draws each day cell of the calendar library's single-row week strip, mirroring the month view.
 * The constructor prepares the paints, and onPreviewHook sizes a shared ring radius. The draw
 * hooks receive only a horizontal offset, so every vertical position is measured from the top of
 * the canvas. Today gets a filled disc, and every day gets a grey outline. A selected day adds a
 * red ring, and a scheme day adds a red dot above its centre.
 */
package com.tortevex.sherpa.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.display.DensityUtil;
import com.tortevex.sherpa.display.FontUtil;

public class StewardWeekView extends WeekView {
    private Context context;

    /**
     * The paint fields are already allocated by their initializers when this body runs.
     */
    public StewardWeekView(Context context) {
        super(context);
        this.context = context;
        fillPaint.setAntiAlias(true);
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

    private Paint todayPaint = new Paint();

    private int radius;

    /**
     * For example, a 77×80 cell gives 77/11 = 7, 7*4 = 28, and 28+5 = 33 px. Because the division
     * truncates first, sides of 77 to 87 px all produce the same radius.
     */
    @Override
    protected void onPreviewHook() {
        // ring radius derived from the smaller side of a day cell
        radius = Math.min(mItemWidth, mItemHeight) / 11 * 4+5;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // No y is passed for a week row, so the vertical centre is half the item height from the
        // canvas top.
        int cy = mItemHeight / 2;

        // A new local Paint is created on each call rather than being reused.
        Paint psPaint = new Paint();
        psPaint.setAntiAlias(true);
        psPaint.setStrokeWidth(dp2px(context, 1.5f));
        psPaint.setStyle(Paint.Style.STROKE);
        psPaint.setColor(context.getResources().getColor(R.color.holo_red_dark));
        canvas.drawCircle(cx, cy, radius, psPaint);
        return true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.RED);
        // The dot sits 30dp above centre with a 5dp radius. context must be an Activity, or this
        // cast throws ClassCastException.
        canvas.drawCircle(cx, cy - DensityUtil.dip2px((Activity) context, 30),
                DensityUtil.dip2px((Activity) context, 5), fillPaint);

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // With no row offset, the library's baseline value is used as the absolute text y.
        float baseLine = mTextBaseLine ;
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;

        mSelectTextPaint.setTypeface(FontUtil.getTypeface(context));
        mSchemeTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurDayTextPaint.setTypeface(FontUtil.getTypeface(context));
        mOtherMonthTextPaint.setTypeface(FontUtil.getTypeface(context));
        mCurMonthTextPaint.setTypeface(FontUtil.getTypeface(context));

        // The disc is drawn before the outline so the grey ring stays visible over it.
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, radius, todayPaint);

        }

        canvas.drawCircle(cx, cy, radius, borderPaint);

        // Both branches set a colour because the text paints are shared across cells; skipping one
        // would leave today's white on later cells.
        if (calendar.isCurrentDay()) {

            mSchemeTextPaint.setColor(Color.WHITE);
            mSelectTextPaint.setColor(Color.WHITE);

        } else {

            mSelectTextPaint.setColor(0xff333333);
            mSchemeTextPaint.setColor(0xff333333);
        }

        // Text is "今" only for today in the current month. The paint falls back from selected, to
        // current day, to this month's paints, to the other-month paint.
        if (isSelected) {
            canvas.drawText(calendar.isCurrentDay() && calendar.isCurrentMonth() ? "今":
                    String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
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
        // For example, 1.5dp at density 3.0 gives 4.5 + 0.5 = 5.0, which becomes 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
