// Stand-in for AMap's Circle: a circle on the map, made from its options.
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
