// Stand-in for MPAndroidChart 3.0.x's YAxis: a vertical axis (left or right) of a LineChart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean drawTopYLabelEntry = true;

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }
}
