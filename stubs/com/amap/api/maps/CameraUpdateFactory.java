// Stand-in for AMap's CameraUpdateFactory: camera moves to a position, a point, a zoom, or to fit bounds.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private CameraUpdateFactory() {
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(position.target, clampZoom(position.zoom), position.tilt, position.bearing));
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(c.target, clampZoom(zoom), c.tilt, c.bearing));
    }

    /** Centres the bounds and takes the largest zoom at which they fit the view less padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((c, w, h, d) -> {
            if (bounds.southwest == null) return c;
            double west = Projection.x(bounds.southwest), east = Projection.x(bounds.northeast);
            double north = Projection.y(bounds.northeast), south = Projection.y(bounds.southwest);
            LatLng center = Projection.latLng((west + east) / 2, (north + south) / 2);
            double fitW = w - 2.0 * padding, fitH = h - 2.0 * padding;
            if (fitW <= 0 || fitH <= 0) return new CameraPosition(center, c.zoom, 0, 0);
            double zoom = Math.min(Math.log(fitW / ((east - west) * 256 * d)), Math.log(fitH / ((south - north) * 256 * d))) / Math.log(2);
            return new CameraPosition(center, clampZoom((float) Math.min(zoom, MAX_ZOOM)), 0, 0);
        });
    }
}
