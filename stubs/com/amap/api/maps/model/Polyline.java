// Stand-in for AMap's Polyline: a line on the map, made from its options.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }
}
