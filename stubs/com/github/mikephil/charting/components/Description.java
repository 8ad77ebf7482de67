// Stand-in for MPAndroidChart 3.0.x's Description: the text in a chart's bottom right corner (empty here).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public String text = "";
}
