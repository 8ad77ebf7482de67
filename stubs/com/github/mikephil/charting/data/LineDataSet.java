// Stand-in for MPAndroidChart 3.0.x's LineDataSet: one line's entries and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public class LineDataSet {
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    public final List<Entry> entries;
    public final String label;
    public boolean drawCircles = true;
    public int circleColor = Color.rgb(140, 234, 255);
    public int valueTextColor = Color.BLACK;
    public boolean drawFilled;
    public int color = Color.rgb(140, 234, 255);
    public float lineWidth = 1f;
    public IValueFormatter valueFormatter;
    public Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        // Widths are taken as given; MPAndroidChart clamps line widths to between 0.2 and 10.
        lineWidth = width;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
