/*
 * Lets the user view a pet's stored rectangular activity fence on a map, or draw a new one, and
 * sends its four corners to the server. The data work waits for onMapLoaded. That method either
 * fetches the stored fence and turns it into four LatLng points drawn as a polygon, or moves the
 * camera to a location saved in preferences. The tvAdd label acts as the state of the drawing
 * flow. A tap on "add" shows the MarkSizeView overlay, and the overlay's onMarked callback changes
 * the label to "accomplished". A second tap converts the marked screen rectangle into map corners,
 * checks their size and submits them. Back and toolbar-home cancel a drawing in progress before
 * leaving.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.BaseResultBean;
import com.tortevex.sherpa.biz.bean.FenceBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.MarkerUtil;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.view.marker.MarkSizeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FenceSettingActivity extends BaseActivity implements AMap.OnMapLoadedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_layout)
    AutoLinearLayout llLayout;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.markerSizeView)
    MarkSizeView markerSizeView;
    @BindView(R.id.tv_area)
    TextView tvArea;
    private String petId;
    private AMap aMap;
    /**
     * True while the MarkSizeView overlay is shown for drawing; cancelOrExit uses it to decide
     * between cancelling the drawing and finishing the activity.
     */
    private boolean isDrawing;
    /**
     * The four corner fields are set only from the marked screen rectangle in onClick, and
     * submitFence2 reads all four, so submission must come after that conversion.
     */
    private LatLng bottomLeft;
    private LatLng topLeft;
    private LatLng topRight;
    private LatLng bottomRight;
    private String termId;
    private String status;
    private MarkerUtil markerUtil;
    /**
     * Filled in top-left, top-right, bottom-right, bottom-left order from the server response and
     * only ever appended to; it feeds both the camera zoom in refreshMapView and every polygon
     * drawn.
     */
    private List<LatLng> fencePoints = new ArrayList<>();
    /**
     * Camera target used by refreshMapView when there are no fence points; it is set in
     * onMapLoaded or loadFenceData before refreshMapView runs.
     */
    LatLng center;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Binding must happen first, because every later line here uses the bound view fields.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTime.setVisibility(View.GONE);
        // The MapView must get onCreate with the saved state before getMap is called below.
        mapView.onCreate(savedInstanceState);
        petId = getIntent().getStringExtra("petId");
        termId = getExtra("termId");
        status = getIntent().getStringExtra("status");
        tvAdd.setTextColor(getResources().getColor(2131099776));
        tvAdd.setOnClickListener(this);
        tvAdd.setText(R.string.draw_activity_area);
        if (status.equals("setting")) {
            titleTxt.setText(R.string.set_activity_area);
        } else {
            titleTxt.setText(R.string.view_activity_area);
        }

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Loading the fence is deferred to onMapLoaded, because the screen/map projection
        // conversions in loadFenceData need a laid-out map.
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // onMarked switches the label to the "accomplished" string, which is the text onClick
        // checks before converting the marked area into coordinates.
        markerSizeView.setmOnClickListener(new MarkSizeView.MarkSizeListener() {
            @Override
            public void onMarked() {
                tvArea.setVisibility(View.GONE);
                tvAdd.setText(R.string.fence_accomplished);
            }

            @Override
            public void onMarkedAreaChanged(Rect markedArea) {

            }

            @Override
            public void onCancel() {
                tvArea.setVisibility(View.GONE);
            }

            @Override
            public void onGraphicPathChanged(MarkSizeView.GraphicPath path) {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_fence_setting;
    }


    /**
     * Each lifecycle callback is forwarded to the MapView, which requires these calls to manage
     * its rendering and state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to cancelOrExit instead of the superclass, so a drawing in progress is
        // cancelled rather than leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 点击的是返回键
            cancelOrExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like Back.
            case android.R.id.home:
                cancelOrExit();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                Logger.info("zoom=" + aMap.getCameraPosition().zoom);
                // With the label "add", the tap enters drawing mode; aMap.clear removes the
                // currently drawn fence polygon so the overlay starts over an empty map.
                if (tvAdd.getText().toString().equals(getString(R.string.add))) {
                    isDrawing = true;
                    markerSizeView.setVisibility(View.VISIBLE);
                    aMap.clear();
                    tvArea.setVisibility(View.VISIBLE);
                } else if (tvAdd.getText().toString().equals(getString(R.string.fence_accomplished))) {
                    // The projection maps each corner of the marked screen rectangle to a
                    // latitude/longitude, giving a fence aligned with the screen axes at the
                    // current zoom.
                    Projection projection = aMap.getProjection();
                    Rect markedArea = markerSizeView.getMarkedArea();
                    Point pointTopleft = new Point(markedArea.left, markedArea.top);
                    topLeft = projection.fromScreenLocation(pointTopleft);
                    Point pointTopRight = new Point(markedArea.right, markedArea.top);
                    topRight = projection.fromScreenLocation(pointTopRight);
                    Point pointBottomleft = new Point(markedArea.left, markedArea.bottom);
                    bottomLeft = projection.fromScreenLocation(pointBottomleft);
                    Point pointBottomRight = new Point(markedArea.right, markedArea.bottom);
                    bottomRight = projection.fromScreenLocation(pointBottomRight);
                    // The overlay is reset only after its marked area has been read, because
                    // getMarkedArea is needed above.
                    markerSizeView.reset();
                    markerSizeView.setEnabled(true);
                    Logger.info("pointTopLeft=" + pointTopleft.x + "  " + pointTopleft.y);
                    Logger.info("pointTopRight=" + pointTopRight.x + "  " + pointTopRight.y);
                    Logger.info("pointBottomLeft=" + pointBottomleft.x + "  " + pointBottomleft.y);
                    Logger.info("pointBottomRight=" + pointBottomRight.x + "  " + pointBottomRight.y);
                    // distance1_2 is the fence width in metres and distance1_4 its height; for
                    // example, a box 250 m wide and 150 m tall fails the 200 m check and only
                    // shows a toast, leaving drawing mode active.
                    float distance1_2 = AMapUtils.calculateLineDistance(topLeft, topRight);
                    float distance1_4 = AMapUtils.calculateLineDistance(topLeft, bottomLeft);
                    if (distance1_2 < 200 || distance1_4 < 200) {
                        toast(R.string.fence_small);
                    } else {
                        submitFence2();
                    }


                }
                break;
        }
    }

    @Override
    public void onMapLoaded() {
        // A pet id means a stored fence may exist, so it is fetched; without one the camera goes
        // straight to the saved location.
        if (petId != null) {
            tvAdd.setText(R.string.draw_activity_area);
            if (status.equals("setting")) {
                titleTxt.setText(R.string.set_activity_area);
            } else {
                titleTxt.setText(R.string.view_activity_area);
            }
            loadFenceData();
        } else {
            // The saved latitude and longitude are stored as strings and parsed here with
            // Double.valueOf.
            center = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")), Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
            refreshMapView();
        }
    }

    /**
     * When points exist, MarkerUtil zooms the camera to them; otherwise the camera moves to center
     * at zoom 18 with tilt and bearing 0.
     */
    private void refreshMapView() {
        if (fencePoints != null && fencePoints.size() > 0) {
            markerUtil = new MarkerUtil(fencePoints, aMap);
            markerUtil.zoomToPoints();
        } else {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 18, 0, 0)));
        }
    }

    /**
     * 加载围栏数据
     */
    private void loadFenceData() {
        RetrofitFactory.getInstence().API()
                .getFenceData(termId, petId)
                .compose(setThread())
                .subscribe(new BaseObserver1<FenceBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<FenceBean.ResultBean> baseEntity) throws Exception {
                        FenceBean.ResultBean data = baseEntity.getResult();
                        // A non-null top-left corner is taken to mean a fence is stored; each
                        // corner string is "lat,lng", so index 0 is latitude and index 1
                        // longitude.
                        if (data.getEnclosureTl() != null) {
                            String enclosurea = data.getEnclosureTl();
                            String enclosureb = data.getEnclosureTr();
                            String enclosurec = data.getEnclosureBr();
                            String enclosured = data.getEnclosureBl();
                            String[] latlnga = enclosurea.split(",");
                            String[] latlngb = enclosureb.split(",");
                            String[] latlngc = enclosurec.split(",");
                            String[] latlngd = enclosured.split(",");
                            LatLng lat1 = new LatLng(Double.valueOf(latlnga[0]), Double.valueOf(latlnga[1]));
                            LatLng lat2 = new LatLng(Double.valueOf(latlngb[0]), Double.valueOf(latlngb[1]));
                            LatLng lat3 = new LatLng(Double.valueOf(latlngc[0]), Double.valueOf(latlngc[1]));
                            LatLng lat4 = new LatLng(Double.valueOf(latlngd[0]), Double.valueOf(latlngd[1]));
                            // The points are added in top-left, top-right, bottom-right,
                            // bottom-left order, so the polygon edges go around the rectangle
                            // rather than across it.
                            fencePoints.add(lat1);
                            fencePoints.add(lat2);
                            fencePoints.add(lat3);
                            fencePoints.add(lat4);
                            Logger.info("lat1" + lat1.latitude + "  " + lat1.longitude);
                            Logger.info("lat2" + lat2.latitude + "  " + lat2.longitude);
                            Logger.info("lat3" + lat3.latitude + "  " + lat3.longitude);
                            Logger.info("lat4" + lat4.latitude + "  " + lat4.longitude);
                            Point p = aMap.getProjection().toScreenLocation(lat1);
                            Point p1 = aMap.getProjection().toScreenLocation(lat2);
                            Point p2 = aMap.getProjection().toScreenLocation(lat3);
                            Point p3 = aMap.getProjection().toScreenLocation(lat4);
                            Logger.info("p=" + p.x + " " + p.y);
                            Logger.info("p1=" + p1.x + " " + p1.y);
                            Logger.info("p2=" + p2.x + " " + p2.y);
                            Logger.info("p3=" + p3.x + " " + p3.y);
                            // Edge midpoints are averaged in screen pixels with integer division;
                            // for example, p=(100,200), p1=(300,200), p2=(300,400) and
                            // p3=(100,400) give point2=(200,300), point1=(200,400),
                            // point3=(100,300) and point4=(300,300).
                            Point point2 = new Point((p.x + p1.x) / 2, (p1.y + p2.y) / 2);
                            Point point3 = new Point((p3.x + p.x) / 2, (p3.y + p1.y) / 2);
                            Point point1 = new Point((p3.x + p2.x) / 2, (p3.y + p2.y) / 2);
                            Point point4 = new Point((p2.x + p1.x) / 2, (p2.y + p1.y) / 2);
                            // Continuing the example, the center is ((200+200)/2, (300+300)/2) =
                            // (200,300), the middle of the rectangle.
                            Point centerx = new Point((point2.x + point1.x) / 2, (point3.y + point4.y) / 2);
                            Point centery = new Point((point2.x + point1.x) / 2, (point3.y + point4.y) / 2);
                            Logger.info("centerx=" + centerx.x + " " + centerx.y);
                            Logger.info("centery=" + centery.x + " " + centery.y);
                            Logger.info("center=" + centerx + " " + centery);
                            // The center point is shifted by one pixel on each axis and then
                            // converted back to a LatLng to serve as the camera target.
                            Point point = new Point(centerx.x + 1, centerx.y + 1);
                            // A zero x coordinate falls back to the location saved in preferences.
                            if (centerx.x != 0 && centery.x != 0) {
                                double resultLat = aMap.getProjection().fromScreenLocation(point).latitude;
                                double resultLng = aMap.getProjection().fromScreenLocation(point).longitude;
                                center = new LatLng(resultLat, resultLng);
                            } else {
                                center = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")), Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
                            }
                            Logger.info("lat=" + center.latitude + "   lng=" + center.longitude);
                        } else {
                            // With no stored fence, the screen enters drawing mode at once, just
                            // as a tap on "add" does.
                            isDrawing = true;
                            markerSizeView.setVisibility(View.VISIBLE);
                            aMap.clear();
                            tvArea.setVisibility(View.VISIBLE);
                            center = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")), Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
                        }
                        // refreshMapView runs before the polygon is added, and the polygon uses
                        // fencePoints, which is empty when no fence was stored.
                        if (center != null) {
                            refreshMapView();
                            aMap.addPolygon(new PolygonOptions()
                                    .addAll(fencePoints)
                                    .fillColor(getResources().getColor(R.color.colorFenceFillColor))
                                    .strokeColor(getResources().getColor(2131099697))
                                    .strokeWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 10)));
                        }
                    }
                });
    }

    /**
     * The in-progress drawing is cancelled by restoring the "add" label and hiding the overlay.
     * The stored fence is redrawn, because entering drawing mode cleared the map, though this time
     * with a stroke width scaled from 7 rather than 10.
     */
    private void cancelOrExit() {
        if (isDrawing) {
            markerSizeView.reset();
            tvAdd.setText(R.string.add);
            tvArea.setVisibility(View.GONE);
            markerSizeView.setVisibility(View.GONE);
            aMap.addPolygon(new PolygonOptions()
                    .addAll(fencePoints)
                    .fillColor(getResources().getColor(R.color.colorFenceFillColor))
                    .strokeColor(getResources().getColor(2131099697))
                    .strokeWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 7)));
            isDrawing = false;
        } else {
            finish();
        }
    }

    /**
     * 保存围栏数据
     */
    private void submitFence2() {
        // Corners are sent as "lat,lng" strings in top-left, top-right, bottom-right, bottom-left
        // order, the same format loadFenceData parses back.
        RetrofitFactory.getInstence().API()
                .submitFence(termId, petId, "" + topLeft.latitude + "," + topLeft.longitude,
                        topRight.latitude + "," + topRight.longitude,
                        bottomRight.latitude + "," + bottomRight.longitude,
                        bottomLeft.latitude + "," + bottomLeft.longitude)
                .compose(setThread())
                .subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> baseResultBeanBaseEntity) throws Exception {
                        toast(R.string.submit_success);
                        // A result is set only when opened for a pet, so the caller can read
                        // "isSet" under the "value" key.
                        if (petId != null) {
                            Intent intent = new Intent();
                            intent.putExtra("value", "isSet");
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                });
    }
}
