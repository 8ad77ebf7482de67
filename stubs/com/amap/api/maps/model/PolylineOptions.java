// Stand-in for AMap's PolylineOptions: points, width and colours of a line to add.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10;
    private int color = 0xFF000000;
    private List<Integer> colorValues;

    public PolylineOptions add(LatLng... points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** One colour per segment, used instead of color(). */
    public PolylineOptions colorValues(List<Integer> colors) {
        colorValues = colors;
        return this;
    }

    /** Segments are drawn in their own colours, without blending. */
    public PolylineOptions useGradient(boolean gradient) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public List<Integer> getColorValues() {
        return colorValues;
    }
}
