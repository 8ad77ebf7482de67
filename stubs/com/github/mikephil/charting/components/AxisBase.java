// Stand-in for MPAndroidChart 3.0.x's AxisBase: an axis' line, grid, labels and range settings, read by LineChart.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public int axisLineColor = Color.GRAY;
    public int gridColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public DashPathEffect gridDashPathEffect;
    public int labelCount = 6;
    public boolean forceLabels;
    public float granularity;
    public Float axisMinimum;
    public IAxisValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelCount(int count, boolean force) {
        // Counts are raised to 2 but not capped at 25 as in MPAndroidChart.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label for an axis value: the formatter's text, else the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        // MPAndroidChart's default formatter picks its decimals from the axis range; here whole
        // values print bare and others with one decimal.
        return value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}
