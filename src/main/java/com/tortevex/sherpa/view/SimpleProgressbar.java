/*
 * Replaces ProgressBar's own drawing with a flat horizontal bar inside the padded area. The bar is
 * two lines through the vertical middle: the completed share in progressColor and the remainder in
 * backgroundColor.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SimpleProgressbar extends ProgressBar {
    private Paint paint = new Paint();
    private int backgroundColor = 0xffedefef;
    private int progressColor = 0xff62c9c1;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the inherited progress drawables are never painted.
        int width = getWidth();
        int height = getHeight();
        int mProgressbarWidth = width-getPaddingLeft()-getPaddingRight();
        int mProgressbarHeight = height-getPaddingTop()-getPaddingBottom();

        // Example: a content width of 300 at progress 40 of max 100 gives unfinishW = 300 * 0.6 =
        // 180 and finishW = 120.
        int unfinishW = (int) (mProgressbarWidth * (1 - getProgress() * 1.0f / getMax()));
        int finishW = mProgressbarWidth - unfinishW;
        paint.setColor(progressColor);
        // The stroke width equals the content height, so each line fills the padded height.
        paint.setStrokeWidth(mProgressbarHeight);
        canvas.drawLine(getPaddingLeft(), getHeight() / 2, getPaddingLeft() + finishW, getHeight() / 2, paint);
        paint.setColor(backgroundColor);
        canvas.drawLine(getPaddingLeft() + finishW, getHeight() / 2, width - getPaddingRight(), getHeight() / 2, paint);
    }

    public SimpleProgressbar(Context context) {
        this(context, null);
    }

    public SimpleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
