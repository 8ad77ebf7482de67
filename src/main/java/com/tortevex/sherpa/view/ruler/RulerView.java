/*
 * Draws a horizontal ruler that the user drags sideways to pick a number, with a fixed indicator
 * bitmap at the centre. The value is held in currentValue in tick units, meaning the displayed
 * value divided by scaleFactor. The pixels dragged past the current tick are held in scrollOffset.
 * Touch events go to a RulerScroller, whose callbacks move the ruler through applyScrollDelta;
 * that method turns whole tick widths of movement into value changes and notifies the
 * ScrollingListener. When scrolling finishes or asks to adjust, the callbacks first pull an
 * out-of-range value back inside the bounds, and otherwise snap to the nearest tick.
 */
package com.tortevex.sherpa.view.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortevex.sherpa.R;

public class RulerView extends View {

    private Paint linePaint;
    private TextPaint textPaint;
    private Paint indicatorPaint;
    private int largeTickLength;
    private int mediumTickLength;
    private int smallTickLength;
    private float textWidth;
    private int tickSpacing = 20;
    /**
     * Pixel remainder of the drag past the current tick; applyScrollDelta keeps it strictly
     * between -tickSpacing and tickSpacing.
     */
    private int scrollOffset;
    private Bitmap indicator;
    private ScrollingListener scrollListener;
    /**
     * Set when a scroll starts and cleared when its end is reported, so onScrollEnded is sent once
     * per scroll.
     */
    private boolean scrolling;
    private RulerScroller scroller;
    /**
     * Decided on the first move after a press and kept until the finger lifts or the gesture is
     * cancelled.
     */
    private boolean dragging;
    private float downX;
    private float downY;

    public int largeTickColor;
    public int mediumTickColor;
    public int smallTickColor;
    public int textColor;
    public int baseLineColor;
    public float largeTickWidth;
    public float mediumTickWidth;
    public float smallTickWidth;
    public float baseLineWidth;
    public float textSize;
    public float largeTickRatio;
    public float mediumTickRatio;
    public float smallTickRatio;
    public boolean showLabels;
    public boolean fadeEdges;
    public int maxValue;
    public int minValue;
    /**
     * Displayed value per tick. The constructor replaces this initial value with the attribute,
     * which defaults to 1.
     */
    public float scaleFactor = 0.1f;
    /**
     * Held in tick units, so with scaleFactor 0.1 a displayed 5.0 is stored as 50.
     */
    public float currentValue;

    RulerScroller.ScrollCallback scrollCallback = new RulerScroller.ScrollCallback() {
        @Override
        public void onScroll(int distance) {
            applyScrollDelta(distance);
        }

        @Override
        public void onScrollStart() {
            scrolling = true;
            if (scrollListener != null)
                scrollListener.onScrollStarted(RulerView.this);
        }

        @Override
        public void onScrollFinished() {
            // A bounce back into range comes first, and the finish of that bounce then reports the
            // end of scrolling.
            if (settleOverscroll())
                return;
            if (scrolling) {
                if (scrollListener != null)
                    scrollListener.onScrollEnded(RulerView.this);
                scrolling = false;
            }
            // Any sub-tick remainder is dropped, so the next drawing puts the current tick exactly
            // under the indicator.
            scrollOffset = 0;
            invalidate();
        }

        @Override
        public void onAdjustToTick() {
            if (settleOverscroll())
                return;
            // Offsets of one pixel or less are left as they are. With tickSpacing 20, an offset of
            // -15 asks for a scroll of 5, one of 15 asks for -5, and one of 8 is passed on as 8.
            if (Math.abs(scrollOffset) > 1) {
                if (scrollOffset < -tickSpacing / 2) {
                    scroller.scroll(tickSpacing + scrollOffset, 0);
                } else if (scrollOffset > tickSpacing / 2) {
                    scroller.scroll(scrollOffset - tickSpacing, 0);
                } else {
                    scroller.scroll(scrollOffset, 0);
                }
            }
        }
    };

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        largeTickColor = typedArray.getColor(5, Color.BLACK);
        mediumTickColor = typedArray.getColor(9, Color.BLACK);
        smallTickColor = typedArray.getColor(13, Color.BLACK);
        largeTickColor = typedArray.getColor(5, Color.BLACK);
        textColor = typedArray.getColor(19, Color.BLACK);
        baseLineColor = typedArray.getColor(2, Color.BLACK);

        largeTickWidth = typedArray.getDimensionPixelSize(7, 15);
        mediumTickWidth = typedArray.getDimensionPixelSize(11, 12);
        smallTickWidth = typedArray.getDimensionPixelSize(15, 10);
        baseLineWidth = typedArray.getDimensionPixelSize(3, 15);
        textSize = typedArray.getDimensionPixelSize(20, 12);
        tickSpacing = typedArray.getDimensionPixelSize(18, 20);

        largeTickRatio = typedArray.getFloat(6, 0.3f);
        mediumTickRatio = typedArray.getFloat(10, 0.2f);
        smallTickRatio = typedArray.getFloat(14, 0.1f);

        showLabels = typedArray.getBoolean(1, true);
        fadeEdges = typedArray.getBoolean(0, true);
        maxValue = typedArray.getInteger(8, 100);
        minValue = typedArray.getInteger(16, 0);
        scaleFactor = typedArray.getFloat(17, 1f);
        // The attribute is in displayed units. setCurrentValue clamps it and divides it by
        // scaleFactor, so scaleFactor must be read first. With 30 and scaleFactor 0.5, the stored
        // value is 60.
        currentValue = typedArray.getInteger(4, 0);
        setCurrentValue(currentValue);

        indicator = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(12, 2131558410));
        typedArray.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The width of one digit serves as a vertical margin: it lifts both the tick baseline and
        // the labels above the bottom edge.
        textWidth = Layout.getDesiredWidth("0", textPaint);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setAntiAlias(true);

        scroller = new RulerScroller(context, scrollCallback);
    }

    private void applyScrollDelta(int distance) {
        scrollOffset += distance;
        // Integer division truncates toward zero, so only whole tick widths change the value. With
        // tickSpacing 20, offset 5 and distance 38, the offset reaches 43, the value drops by 2
        // and 3 px remain. A positive distance lowers the value.
        int deltaValue = scrollOffset / tickSpacing;

        if (deltaValue != 0) {
            // The listener gets both values as strings in displayed units, clamped to minValue and
            // maxValue.
            float previousValue = Math.min(Math.max(minValue, currentValue * scaleFactor), maxValue);

            currentValue -= deltaValue;
            scrollOffset -= deltaValue * tickSpacing;

            if (scrollListener != null) {
                float currentVvalue = Math.min(Math.max(minValue, currentValue * scaleFactor), maxValue);
                scrollListener.onValueChanged(this, "" + previousValue, "" + currentVvalue);
            }
        }

        invalidate();
    }

    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {
            // Without an exact height the view asks for the indicator height plus padding plus two
            // text heights, capped by any AT_MOST limit.
            result = (int) (indicator.getHeight() + getPaddingTop() + getPaddingBottom() + (textPaint.getTextSize() * 2));
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {
            if (specMode == MeasureSpec.AT_MOST) {
                // Without an exact width the view asks for 400 px, or less if an AT_MOST limit is
                // smaller.
                result = Math.min(400, specSize);
            } else {
                result = 400;
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        drawTicks(canvas, width, height);
        drawIndicator(canvas, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size returns early and keeps the previous tick lengths.
        if (w == 0 || h == 0)
            return;

        int availableHeight = h - getPaddingTop() - getPaddingBottom();
        // Tick lengths are fractions of the content height: with 100 px and ratio 0.3, the large
        // tick is 30 px.
        largeTickLength = (int) (largeTickRatio * availableHeight);
        mediumTickLength = (int) (mediumTickRatio * availableHeight);
        smallTickLength = (int) (smallTickRatio * availableHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled ruler consumes touches without scrolling.
        if (!isEnabled())
            return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release the parent may intercept again, and the event still falls through to
                // the scroller below.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                break;

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // The gesture counts as a drag only when it has moved further sideways than
                    // vertically. The parent is then told not to intercept, so a vertically
                    // scrolling container does not take over the drag.
                    dragging = Math.abs(event.getY() - downY) < Math.abs(event.getX() - downX);
                    if (dragging && getParent() != null)
                        getParent().requestDisallowInterceptTouchEvent(true);
                }
                return scroller.onTouchEvent(event);
        }

        return scroller.onTouchEvent(event);
    }

    private void drawTicks(Canvas canvas, int width, int height) {
        // Number of ticks drawn on each side of the centre: half the width in spacings, rounded
        // up, plus two to cover the offset. Width 400 and spacing 20 give 12.
        int numberLines = (int) Math.ceil(width / 2f / tickSpacing) + 2;
        drawTickRange(canvas, numberLines, scrollOffset, (int) currentValue, width, height);
    }

    private void drawIndicator(Canvas canvas, int width, int height) {
        int startX = (width - indicator.getWidth()) / 2;
        // The indicator is centred horizontally, with its top half a text size below the top edge.
        int startY = (int) (textPaint.getTextSize() / 2);
        canvas.drawBitmap(indicator, startX, startY, indicatorPaint);
    }

    private int tickAlpha(int numberLines, int position) {
        // With fading on, alpha drops linearly with distance from the centre. For 12 lines the
        // step is 255 / 12 = 21, so position 0 gets 252 and position 11 gets 21.
        return fadeEdges ? (255 / numberLines) * (numberLines - position) : 255;
    }

    private void drawTick(Canvas canvas, float tickWidth, int tickColor, int tickAlpha, float startX, float startY, float stopX, float stopY) {
        linePaint.setStrokeWidth(tickWidth);
        linePaint.setColor(tickColor);
        linePaint.setAlpha(tickAlpha);
        canvas.drawLine(startX, startY, stopX, stopY, linePaint);
    }

    private void drawBaseSegment(Canvas canvas, int alpha, float startx, float starty, float stopx, float stopy) {
        linePaint.setColor(baseLineColor);
        linePaint.setStrokeWidth(baseLineWidth);
        linePaint.setAlpha(alpha);
        canvas.drawLine(startx, starty, stopx, stopy, linePaint);
    }

    private void drawTickRange(Canvas canvas, int numberLines, int offset, int startTickValue, int width, int height) {
        // Baseline y shared by every tick and base segment; ticks extend upward from it.
        int lineStart = (int) (height - textWidth - textPaint.getTextSize()) - getPaddingBottom();
        for (int i = 0; i < numberLines; i++) {
            // Each pass draws the tick i spacings right of the centre with value start + i, then
            // the tick i spacings left with value start - i. So i = 0 draws the centre tick twice.
            float position = i * tickSpacing + width / 2f + offset;
            int value = startTickValue + i;

            // Ticks are drawn only for values between the bounds, compared in tick units.
            if (position <= width
                    && value >= minValue / scaleFactor
                    && value <= maxValue / scaleFactor)
                drawValueTick(canvas, value, position, lineStart, numberLines, i, height);

            // Each base segment runs from a tick to the next tick on its right, widened by half a
            // large tick at each end. It is skipped at the maximum, so the line stops at the last
            // tick.
            if (value < maxValue / scaleFactor
                    && value >= minValue / scaleFactor)
                drawBaseSegment(canvas, tickAlpha(numberLines, i), position - largeTickWidth / 2, lineStart, position + tickSpacing + largeTickWidth / 2, lineStart);

            position = width / 2f - i * tickSpacing + offset;
            value = startTickValue - i;

            if (position > getPaddingLeft()
                    && value >= minValue / scaleFactor
                    && value <= maxValue / scaleFactor)
                drawValueTick(canvas, value, position, lineStart, numberLines, i, height);

            if (value >= minValue / scaleFactor
                    && value < maxValue / scaleFactor)
                drawBaseSegment(canvas, tickAlpha(numberLines, i), position - largeTickWidth / 2, lineStart, position + tickSpacing + largeTickWidth / 2, lineStart);
        }
    }

    public void drawValueTick(Canvas canvas, int value, float position, int lineStart, int numberLines, int i, int height) {
        // Every tenth value gets a long tick and a label, every other fifth value gets a medium
        // tick, and the rest get short ticks.
        if (value % 5 == 0) {
            if (value % 10 == 0) {
                drawTick(canvas, largeTickWidth, largeTickColor, tickAlpha(numberLines, i), position, lineStart, position, lineStart - largeTickLength);
                if (showLabels) {
                    textPaint.setAlpha(tickAlpha(numberLines, i));
                    // The label is in displayed units: value 20 with scaleFactor 0.5 reads 10.0.
                    canvas.drawText(String.valueOf(value * scaleFactor), position, height - textWidth, textPaint);
                }
            } else {
                drawTick(canvas, mediumTickWidth, mediumTickColor, tickAlpha(numberLines, i), position, lineStart, position, lineStart - mediumTickLength);
            }
        } else {
            drawTick(canvas, smallTickWidth, smallTickColor, tickAlpha(numberLines, i), position, lineStart, position, lineStart - smallTickLength);
        }
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollListener = listener;
    }

    private boolean settleOverscroll() {
        float currentValue = this.currentValue;
        float diff = 0;
        // Bounds are converted to tick units so they can be compared with currentValue.
        float min = minValue / scaleFactor;
        float max = maxValue / scaleFactor;
        if (currentValue < min) {
            // The overshoot is turned into pixels. With minValue 0, currentValue -3 and
            // tickSpacing 20, diff is -60 and the scroller is asked to move 60 back.
            diff = (currentValue - min) * tickSpacing;
        } else if (currentValue > max) {
            diff = (currentValue - max) * tickSpacing;
        }
        if (0 != diff) {
            scrollOffset = 0;
            scroller.scroll((int) -diff, 100);
            // Returning true tells the callbacks a bounce is under way, so they skip ending or
            // snapping.
            return true;
        }
        return false;
    }

    public float getCurrentValue() {
        // Clamps to between 0 and maxValue in displayed units and truncates to one decimal, so
        // 3.47 becomes 3.4.
        return ((int) (Math.min(Math.max(0, this.currentValue * scaleFactor), maxValue) * 10)) / 10f;
    }

    public void setCurrentValue(float value) {
        // The value is clamped to 0, then to minValue and maxValue, before conversion. Value 150
        // with maxValue 100 and scaleFactor 0.1 stores 1000.
        if (value < 0)
            value = 0;
        if (value <= minValue)
            value = minValue;
        this.currentValue = (value >= maxValue ? maxValue : value) / scaleFactor;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        // A maximum of zero or less is ignored; otherwise the current value is clamped again
        // against the new range.
        if (maxValue > 0) {
            this.maxValue = maxValue;
            setCurrentValue(this.currentValue * scaleFactor);
        }
        invalidate();
    }

    public void setMinValue(int minValue) {
        // A minimum below one tick, including any negative one, is stored as 0, and the current
        // value is then clamped again.
        this.minValue = minValue / scaleFactor < 1 ? 0 : minValue;
        setCurrentValue(this.currentValue * scaleFactor);
        invalidate();
    }

    public interface ScrollingListener<T> {

        void onScrollStarted(RulerView rulerView);

        /**
         * RulerView passes the old and new values as strings.
         */
        void onValueChanged(RulerView rulerView, T oldValue, T newValue);

        void onScrollEnded(RulerView rulerView);
    }
}
