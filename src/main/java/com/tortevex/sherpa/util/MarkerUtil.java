/*
 * Moves an AMap camera so a list of points fits in view with 150 pixels of padding, either around
 * the points alone or around the points together with their reflections through a center point.
 */
package com.tortevex.sherpa.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class MarkerUtil {

    private List<LatLng> points;
    private AMap map;
    private LatLng center;

    /**
     * Leaves every field null, so both zoom methods return without acting.
     */
    public MarkerUtil(Context context) {
    }

    public MarkerUtil(List<LatLng> points, AMap map, LatLng center) {
        this.points = points;
        this.map = map;
        this.center = center;
    }

    public MarkerUtil(List<LatLng> points, AMap map) {
        this.points = points;
        this.map = map;
        this.center = center;
    }

    //根据中心点，进行镜像，以显示所有可能有的点
    private LatLngBounds computeMirroredBounds(LatLng cent, List<LatLng> points) {
        LatLngBounds bounds = null;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // With a null center no points are included before build.
        if (cent != null){

            for (int i = 0; i < points.size(); i++) {
                LatLng latLng = points.get(i);

                // Reflection through the center turns center (30, 120) and point (31, 121) into
                // (29, 119), so the bounds stay centered on cent.
                LatLng mirroredLatLng = new LatLng(cent.latitude*2-latLng.latitude, cent.longitude*2-latLng.longitude);
                builder.include(latLng);
                builder.include(mirroredLatLng);
            }
        }
        bounds = builder.build();

        return bounds;
    }

    private LatLngBounds computeBounds(List<LatLng> points) {
        LatLngBounds bounds = null;
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            LatLng latLng = points.get(i);
            builder.include(latLng);
        }
        bounds = builder.build();
        return bounds;
    }

    public void zoomToMirroredPoints(){
        // A null or empty list and a null map both mean no camera move.
        if (points != null&&points.size()>0) {
            if (map == null){
                return;
            }
            LatLngBounds bounds = computeMirroredBounds(center, points);
            // 150 is the padding in pixels between the bounds and the map edges.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150)); // 设置所有maker显示在地图范围内
        }
    }

    public void zoomToPoints(){
        if (points != null&&points.size()>0) {
            if (map == null){
                return;
            }
            LatLngBounds bounds = computeBounds(points);
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150)); // 设置所有maker显示在地图范围内
        }
    }

}
