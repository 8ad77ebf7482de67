// Stand-in for MPAndroidChart 3.0.x's LineChart: a View that draws its data sets as lines (straight or
// cubic), with the x axis below and the enabled y axes at the sides, on a plain Canvas. It does not zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Unlike MPAndroidChart, it handles no touches, so entries are never highlighted or dragged, and
 * it draws no legend.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private LineData data;
    private Description description = new Description();
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private boolean scaleEnabled = true;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** This chart never zooms; the flag is only kept. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    private float px(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - minX) / (maxX - minX) * r.width();
    }

    private float py(float y) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (y - minY) / (maxY - minY) * r.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, where MPAndroidChart draws its no-data text
        // instead.
        if (data == null || !computeRange()) {
            return;
        }
        float text = paint.getTextSize();
        float side = 2 * text + (axisLeft.isEnabled() ? 3 * text : 0);
        RectF r = viewPortHandler.getContentRect();
        r.set(side, 2 * text, getWidth() - 2 * text - (axisRight.isEnabled() ? 3 * text : 0),
                getHeight() - (xAxis.isEnabled() ? 2.5f * text : text));
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(r, paint);
        }
        drawYAxis(canvas, axisLeft, r.left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, r.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawSet(canvas, sets.get(i), i);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFF000000);
            paint.setStrokeWidth(dp);
            canvas.drawRect(r, paint);
        }
        if (description.isEnabled() && !description.text.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, r.right, getHeight() - text / 2, paint);
        }
    }

    /** The data's extent, the x axis starting at its minimum when one is set, y padded by a tenth. */
    private boolean computeRange() {
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.entries) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            return false;
        }
        // Only the x axis minimum is applied here; a minimum set on either y axis is kept by
        // AxisBase but ignored, which MPAndroidChart would honour.
        if (xAxis.axisMinimum != null) {
            minX = xAxis.axisMinimum;
        }
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        float pad = maxY > minY ? (maxY - minY) / 10 : 1;
        minY -= pad;
        maxY += pad;
        return true;
    }

    /** The values an axis puts its labels at: labelCount steps over the range, no finer than its granularity. */
    private float[] labelValues(AxisBase axis, float min, float max) {
        // The step is a plain fraction of the range, not rounded to a significant value as
        // MPAndroidChart does, so labels can fall on uneven numbers: a range of 0 to 7 with 6
        // labels gives a step of 1.4.
        float step = (max - min) / (axis.labelCount - 1);
        if (!axis.forceLabels && axis.granularity > 0 && step < axis.granularity) {
            step = axis.granularity;
        }
        int count = (int) Math.floor((max - min) / step + 1e-4) + 1;
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * step;
        }
        return values;
    }

    /**
     * The axis is always drawn below the plot, while MPAndroidChart's x axis defaults to the top.
     */
    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value : labelValues(xAxis, minX, maxX)) {
            float x = px(value);
            if (xAxis.drawGridLines) {
                line.setColor(xAxis.gridColor);
                line.setStrokeWidth(dp);
                line.setPathEffect(xAxis.gridDashPathEffect);
                Path grid = new Path();
                grid.moveTo(x, r.top);
                grid.lineTo(x, r.bottom);
                canvas.drawPath(grid, line);
            }
            String label = xAxis.getFormattedLabel(value);
            if (label != null) {
                canvas.drawText(label, x, r.bottom + 1.5f * paint.getTextSize(), paint);
            }
        }
        if (xAxis.drawAxisLine) {
            line.setPathEffect(null);
            line.setColor(xAxis.axisLineColor);
            line.setStrokeWidth(xAxis.axisLineWidth * dp);
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, line);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        float[] values = labelValues(axis, minY, maxY);
        int labels = axis.drawTopYLabelEntry ? values.length : values.length - 1;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        float offset = align == Paint.Align.RIGHT ? -paint.getTextSize() / 2 : paint.getTextSize() / 2;
        for (int i = 0; i < values.length; i++) {
            float y = py(values[i]);
            if (axis.drawGridLines) {
                paint.setColor(axis.gridColor);
                canvas.drawRect(r.left, y - dp / 2, r.right, y + dp / 2, paint);
            }
            String label = axis.getFormattedLabel(values[i]);
            if (i < labels && label != null) {
                paint.setColor(axis.getTextColor());
                canvas.drawText(label, x + offset, y + paint.getTextSize() / 3, paint);
            }
        }
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            float w = axis.axisLineWidth * dp / 2;
            canvas.drawRect(x - w, r.top, x + w, r.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set, int index) {
        if (set.entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        Entry first = set.entries.get(0);
        path.moveTo(px(first.getX()), py(first.getY()));
        for (int i = 1; i < set.entries.size(); i++) {
            float x0 = px(set.entries.get(i - 1).getX());
            float y0 = py(set.entries.get(i - 1).getY());
            float x1 = px(set.entries.get(i).getX());
            float y1 = py(set.entries.get(i).getY());
            // Control points sit halfway along x at each end's height, not MPAndroidChart's curve
            // shaped by the cubic intensity and the neighbouring entries.
            if (set.mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float mid = (x1 - x0) / 2;
                path.cubicTo(x0 + mid, y0, x1 - mid, y1, x1, y1);
            } else {
                path.lineTo(x1, y1);
            }
        }
        RectF r = viewPortHandler.getContentRect();
        if (set.drawFilled) {
            Path area = new Path(path);
            area.lineTo(px(set.entries.get(set.entries.size() - 1).getX()), r.bottom);
            area.lineTo(px(first.getX()), r.bottom);
            area.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.color);
            paint.setAlpha(85);
            canvas.drawPath(area, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.color);
        paint.setStrokeWidth(set.lineWidth * dp);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : set.entries) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.drawCircles) {
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, 4 * dp, paint);
            }
            // Values are drawn for every entry with no way to turn them off, whereas
            // MPAndroidChart has a per-set switch.
            String value = set.valueFormatter != null
                    ? set.valueFormatter.getFormattedValue(e.getY(), e, index, viewPortHandler)
                    : String.valueOf(e.getY());
            if (value != null) {
                paint.setColor(set.valueTextColor);
                canvas.drawText(value, x, y - 5 * dp, paint);
            }
        }
    }
}
