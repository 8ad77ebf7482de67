// Stand-in for AMap's Projection: screen pixels <-> LatLng for the camera at the time it was taken
// (Web Mercator, north up; the world is 256 dp wide at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double centerX, centerY, worldSize;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.worldSize = worldSize(camera.zoom, density);
        this.centerX = x(camera.target) * worldSize;
        this.centerY = y(camera.target) * worldSize;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Mercator x of a point, 0..1 from west to east. */
    static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    /** Mercator y of a point, 0..1 from north to south. */
    static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(x(p) * worldSize - centerX + width / 2.0),
                (int) Math.round(y(p) * worldSize - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        return latLng((centerX + p.x - width / 2.0) / worldSize, (centerY + p.y - height / 2.0) / worldSize);
    }

    /** Screen pixels that a distance in metres covers at a latitude. */
    float metresToPixels(double metres, double latitude) {
        return (float) (metres / (2 * Math.PI * 6378137 * Math.cos(Math.toRadians(latitude)) / worldSize));
    }
}
