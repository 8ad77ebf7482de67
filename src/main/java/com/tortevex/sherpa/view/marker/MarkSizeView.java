/*
 * Turns a one-finger drag into an axis-aligned rectangle and a list of touched points, and reports
 * both to a MarkSizeListener on every move. The rectangle is one Rect, updated in place, which
 * getMarkedArea also returns. On release a size check picks onMarked, after which the view ignores
 * touch until reset, or onCancel, which clears the rectangle.
 */
package com.tortevex.sherpa.view.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay on which the user drags out a rectangle (the fence area). While marking, the listener gets
 * the rectangle and the finger's path; lifting the finger on a rectangle of some size finishes the
 * mark (onMarked) and disables the view until reset(), a mere tap cancels it (onCancel).
 */
public class MarkSizeView extends View {
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect markedArea = new Rect();
    /**
     * Replaced on each press and on reset, so a path handed to the listener earlier keeps its
     * points but stops growing.
     */
    private GraphicPath graphicPath = new GraphicPath();
    private MarkSizeListener listener;
    private int startX, startY;

    public MarkSizeView(Context context) {
        this(context, null);
    }

    public MarkSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaPaint.setColor(0x3362c9c1);
        borderPaint.setColor(0xff62c9c1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setmOnClickListener(MarkSizeListener listener) {
        this.listener = listener;
    }

    /**
     * The last marked rectangle in this view's pixels.
     */
    public Rect getMarkedArea() {
        return markedArea;
    }

    public void reset() {
        markedArea.setEmpty();
        graphicPath = new GraphicPath();
        setEnabled(true);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled passes touches on to whatever lies beneath.
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                markedArea.setEmpty();
                graphicPath = new GraphicPath();
                graphicPath.points.add(new Point(x, y));
                break;
            case MotionEvent.ACTION_MOVE:
                // Normalised so any drag direction works: start (100, 50) with the finger at (40,
                // 80) gives left 40, top 50, right 100, bottom 80.
                markedArea.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                graphicPath.points.add(new Point(x, y));
                if (listener != null) {
                    // The same Rect instance is passed each time, so a listener that keeps it sees
                    // later changes.
                    listener.onMarkedAreaChanged(markedArea);
                    listener.onGraphicPathChanged(graphicPath);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The threshold is 10 dp, e.g. 30 pixels at density 3; a tap with no move leaves
                // the rectangle empty, so it cancels.
                int minSize = (int) (getResources().getDisplayMetrics().density * 10);
                if (markedArea.width() < minSize || markedArea.height() < minSize) {
                    markedArea.setEmpty();
                    invalidate();
                    if (listener != null) listener.onCancel();
                } else {
                    // Disabling keeps the finished rectangle on screen until reset enables the
                    // view again.
                    setEnabled(false);
                    if (listener != null) listener.onMarked();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first move or after a cancel or reset.
        if (!markedArea.isEmpty()) {
            canvas.drawRect(markedArea, areaPaint);
            canvas.drawRect(markedArea, borderPaint);
        }
    }

    /**
     * The points the finger passed while marking.
     */
    public static class GraphicPath {
        public final List<Point> points = new ArrayList<>();
    }

    public interface MarkSizeListener {
        void onMarked();

        void onMarkedAreaChanged(Rect markedArea);

        void onCancel();

        void onGraphicPathChanged(GraphicPath path);
    }
}
