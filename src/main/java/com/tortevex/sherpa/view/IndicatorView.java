/*
 * Draws count dots whose diameter is the view height, spaced three radii apart centre to centre
 * and centred horizontally; setup and select only store values and redraw.
 */
package com.tortevex.sherpa.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots centred in the view; the selected dot is dark, the others light.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int count, int selected) {
        this.count = count;
        this.selected = selected;
        invalidate();
    }

    public void select(int index) {
        selected = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A single page needs no indicator.
        if (count <= 1) {
            return;
        }
        float radius = getHeight() / 2f;
        float gap = radius * 3;
        // Centre of the first dot: width 100, height 10 and three dots give radius 5, gap 15 and
        // centres at 35, 50 and 65.
        float start = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            // An index outside 0 to count - 1 leaves every dot light.
            paint.setColor(i == selected ? 0xff62c9c1 : 0xffdedee4);
            canvas.drawCircle(start + i * gap, radius, radius, paint);
        }
    }
}
