// Part of the haibin CalendarView stand-in: the grid of day cells that MonthView (six weeks) and
// WeekView (one week) draw through their hooks. A tap selects a day; a horizontal fling shows the
// next or previous month (week), a vertical fling switches between month and week view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

abstract class CalendarGridView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint;
    protected Paint mOtherMonthTextPaint;
    protected Paint mSchemeTextPaint;
    protected Paint mSelectTextPaint;
    protected Paint mCurDayTextPaint;

    CalendarView owner;
    private final int rowHeight;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    CalendarGridView(Context context) {
        super(context);
        // Rows are always 56dp tall here, while the library takes the row height from its
        // calendar_height layout attribute, which defaults to 56dp.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        mCurMonthTextPaint = textPaint(0xff333333);
        mOtherMonthTextPaint = textPaint(0xffcccccc);
        mSchemeTextPaint = textPaint(0xff333333);
        mSelectTextPaint = textPaint(0xffffffff);
        mCurDayTextPaint = textPaint(0xffe53935);
        markPaint.setColor(0xff4a90e2);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (owner == null || mItemWidth == 0) {
                    return false;
                }
                int index = (int) (e.getY() / mItemHeight) * 7 + (int) (e.getX() / mItemWidth);
                List<Calendar> cells = cells();
                if (index >= 0 && index < cells.size()) {
                    owner.select(cells.get(index), true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (owner == null) {
                    return false;
                }
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    owner.page(velocityX < 0 ? 1 : -1);
                } else {
                    owner.setMonthMode(velocityY > 0);
                }
                return true;
            }
        });
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        return paint;
    }

    /** Called before a draw, once the cell size is known. */
    protected void onPreviewHook() {
    }

    abstract List<Calendar> cells();

    abstract int rows();

    abstract void drawCell(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), rows() * rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (owner == null) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = rowHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        List<Calendar> cells = cells();
        for (int i = 0; i < cells.size(); i++) {
            Calendar day = cells.get(i);
            boolean hasScheme = day.getScheme() != null && day.getScheme().length() > 0;
            drawCell(canvas, day, i % 7 * mItemWidth, i / 7 * mItemHeight, hasScheme, owner.isSelected(day));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    // Plain drawing for a calendar whose layout names no month or week view.

    void drawPlainSelected(Canvas canvas, int x, int y) {
        markPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, markPaint);
    }

    void drawPlainScheme(Canvas canvas, int x, int y) {
        markPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, markPaint);
    }

    void drawPlainText(Canvas canvas, Calendar day, int x, int y, boolean isSelected) {
        Paint paint = isSelected ? mSelectTextPaint : day.isCurrentDay() ? mCurDayTextPaint
                : day.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(day.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
