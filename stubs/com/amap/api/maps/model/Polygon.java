// Stand-in for AMap's Polygon: a polygon on the map, made from its options.
package com.amap.api.maps.model;

import java.util.List;

public class Polygon {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
