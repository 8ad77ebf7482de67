// Stand-in for AMap's map controller: keeps the overlays, the camera and the listeners of one MapView,
// and draws the overlays as plain shapes on a blank background (no tiles, no network).
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9, 116.4), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options));
    }

    /** The markers, circles, polygons and polylines on the map, in the order they were added. */
    public List<Object> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, view.getWidth(), view.getHeight(), density());
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** Moves at once: there is nothing to animate on the plain map. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Markers are not dragged on the plain map, so this listener is never called. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    void loaded() {
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
    }

    /** A tap: the topmost marker under it gets the marker click, else the map gets a map click. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker && markerBounds((Marker) overlays.get(i), projection).contains(x, y)) {
                // The boolean that onMarkerClick returns is dropped here, so nothing follows a
                // marker click whichever way the listener answers, unlike AMap, which runs its
                // default handling, such as showing the info window, when the listener returns
                // false.
                if (markerClickListener != null) markerClickListener.onMarkerClick((Marker) overlays.get(i));
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }

    private RectF markerBounds(Marker marker, Projection projection) {
        MarkerOptions o = marker.getOptions();
        Point p = projection.toScreenLocation(o.getPosition());
        // A marker with no icon takes a 24 dp square here and is drawn as a plain filled circle,
        // where AMap shows its default marker image.
        float w = 24 * density(), h = w;
        if (o.getIcon() != null) {
            w = o.getIcon().getBitmap().getWidth();
            h = o.getIcon().getBitmap().getHeight();
        }
        float left = p.x - o.getAnchorU() * w, top = p.y - o.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xFFEAE6DC);
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object o : overlays) {
            if (o instanceof Polygon) {
                Polygon g = (Polygon) o;
                Path path = new Path();
                for (LatLng p : g.getPoints()) {
                    Point s = projection.toScreenLocation(p);
                    if (path.isEmpty()) path.moveTo(s.x, s.y);
                    else path.lineTo(s.x, s.y);
                }
                path.close();
                shape(canvas, paint, path, null, g.getFillColor(), g.getStrokeColor(), g.getStrokeWidth());
            } else if (o instanceof Circle) {
                Circle c = (Circle) o;
                if (c.getCenter() == null) continue;
                Point s = projection.toScreenLocation(c.getCenter());
                float r = projection.metresToPixels(c.getRadius(), c.getCenter().latitude);
                shape(canvas, paint, null, new float[]{s.x, s.y, r}, c.getFillColor(), c.getStrokeColor(), c.getStrokeWidth());
            } else if (o instanceof Polyline) {
                PolylineOptions l = ((Polyline) o).getOptions();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(l.getWidth());
                for (int i = 1; i < l.getPoints().size(); i++) {
                    List<Integer> colors = l.getColorValues();
                    paint.setColor(colors == null || colors.isEmpty() ? l.getColor() : colors.get(Math.min(i - 1, colors.size() - 1)));
                    Point a = projection.toScreenLocation(l.getPoints().get(i - 1)), b = projection.toScreenLocation(l.getPoints().get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                if (m.getPosition() == null) continue;
                RectF r = markerBounds(m, projection);
                Bitmap icon = m.getOptions().getIcon() == null ? null : m.getOptions().getIcon().getBitmap();
                if (icon != null) {
                    canvas.drawBitmap(icon, r.left, r.top, null);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
                }
            }
        }
    }

    private static void shape(Canvas canvas, Paint paint, Path path, float[] circle, int fill, int stroke, float strokeWidth) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        if (path != null) canvas.drawPath(path, paint);
        else canvas.drawCircle(circle[0], circle[1], circle[2], paint);
        if (strokeWidth <= 0) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(stroke);
        if (path != null) canvas.drawPath(path, paint);
        else canvas.drawCircle(circle[0], circle[1], circle[2], paint);
    }
}
