/*
 * Lets the user mark a rectangular fence on an AMap map and sends its four corners to the server.
 * initAllMembersView binds the views, reads the petId, termId and status extras and wires the map
 * and the marking overlay. onMapLoaded then either loads the saved fence through loadRailData or
 * centres the camera on the stored location. The tvAdd label works as a two-state switch: "编辑"
 * enters edit mode, and "完成" turns the marked screen rectangle into four LatLng corners, checks
 * that each side is at least 200 metres, and submits them. The editing flag and the points list
 * are shared by onClick, cancelEdit and showRail, and the MapView lifecycle is forwarded from the
 * activity callbacks.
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
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.BaseObserver1;
import com.tortevex.sherpa.display.DensityUtil;
import com.tortevex.sherpa.util.MarkerUtil;
import com.tortevex.sherpa.util.LogUtils;
import com.tortevex.sherpa.util.PrefKeys;
import com.tortevex.sherpa.view.marker.MarkSizeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides receiving onMapLoaded, the activity serves as the click listener for tvAdd, as
 * setOnClickListener(this) shows, so every tap on that label lands in onClick.
 */
public class SettingRailActivity extends BaseActivity implements AMap.OnMapLoadedListener {
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_layout)
    AutoLinearLayout llLayout;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.markerSizeView)
    MarkSizeView markerSizeView;
    @BindView(R.id.tv_area)
    TextView tvArea;

    /**
     * Obtained once from mapView; every polygon, camera move and screen/geo projection in this
     * class goes through it.
     */
    private AMap map;
    /**
     * A null petId makes onMapLoaded skip loading a saved fence and makes submitRail2 finish
     * without setting a result.
     */
    private String petId;
    /**
     * Camera target used by showRail when there are no points to frame; it is filled from the
     * server data or from the stored latitude and longitude preferences.
     */
    LatLng center;//中心点
    /**
     * Sent together with petId in both the load and the submit requests.
     */
    private String termId;
    private String status;
    /**
     * The four corner fields are written in onClick just before submitRail2 reads them, so they
     * only hold meaningful values after a marked rectangle has been converted.
     */
    private LatLng topLeft;
    private LatLng topRight;
    private LatLng bottomLeft;
    private LatLng bottomRight;
    /**
     * True while the marking overlay is shown; cancelEdit uses it to choose between leaving edit
     * mode and closing the screen.
     */
    private boolean editing;

    @Override
    public int getLayoutID() {
        return R.layout.activity_rail_set;
    }

    @Override

    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run before any annotated view field is touched, because until then those fields are
        // null.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTime.setVisibility(View.GONE);
        // AMap needs the saved state passed to MapView.onCreate before the map is obtained and
        // used below.
        mapView.onCreate(savedInstanceState);
        petId = getIntent().getStringExtra("petId");
        // Read through the base class helper, unlike the two extras around it, which come straight
        // from the intent.
        termId = getExtra("termId");
        status = getIntent().getStringExtra("status");
        tvAdd.setTextColor(getResources().getColor(R.color.huang));
        // The label text set on the next line is what onClick compares against, so "编辑" here means
        // the first tap enters edit mode.
        tvAdd.setOnClickListener(this);
        tvAdd.setText("编辑");
        // "setting" selects one title and any other value selects the other; onMapLoaded may
        // replace it later with a different text when petId is present.
        if (status.equals("setting")) {
            titleTxt.setText("设置围栏");
        } else
            titleTxt.setText("编辑围栏");

        if (map == null) {
            map = mapView.getMap();
        }
        map.setOnMapLoadedListener(this);
        // Zoom buttons are hidden, so the user zooms with gestures before marking the area.
        map.getUiSettings().setZoomControlsEnabled(false);
        // Only onCancel and onMarked react; area and path changes during dragging are ignored, and
        // the final rectangle is read later via getMarkedArea.
        markerSizeView.setmOnClickListener(new MarkSizeView.MarkSizeListener() {
            @Override
            public void onMarkedAreaChanged(Rect area) {
            }

            @Override
            public void onGraphicPathChanged(MarkSizeView.GraphicPath mPath) {
            }

            @Override
            public void onCancel() {
                tvArea.setVisibility(View.GONE);
            }

            @Override
            public void onMarked() {
                // Switching the label to "完成" arms the submit branch in onClick for the next tap.
                tvArea.setVisibility(View.GONE);
                tvAdd.setText("完成");
            }

        });
    }


    /**
     * Corners of the saved fence in top-left, top-right, bottom-right, bottom-left order, appended
     * only by loadRailData; showRail frames them and cancelEdit redraws them as a polygon.
     */
    private List<LatLng> points = new ArrayList<>();

    @Override
    public void onClick(View view) {
        Point pTopLeft, pBottomLeft, pTopRight, pBottomRight;

        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.iv_photo:

                break;
            case R.id.tv_add:
                LogUtils.log("zoom=" + map.getCameraPosition().zoom);

                // Entering edit mode clears the map, which removes the drawn fence polygon;
                // cancelEdit redraws it from points if the user backs out.
                if (tvAdd.getText().toString().equals("编辑")) {
                    editing = true;
                    markerSizeView.setVisibility(View.VISIBLE);
                    map.clear();
                    tvArea.setVisibility(View.VISIBLE);
                } else if (tvAdd.getText().toString().equals("完成")) {
                    // The projection reflects the current camera, so the marked pixels are
                    // converted to the geographic spot the user saw on screen.
                    Projection projection = map.getProjection();
                    Rect area = markerSizeView.getMarkedArea();

                    // Each corner of the marked Rect becomes a screen Point: area
                    // (100,200,500,700) gives top-left (100,200), top-right (500,200), bottom-left
                    // (100,700) and bottom-right (500,700).
                    pTopLeft = new Point(area.left, area.top);
                    topLeft = projection.fromScreenLocation(pTopLeft);

                    pTopRight = new Point(area.right, area.top);
                    topRight = projection.fromScreenLocation(pTopRight);

                    pBottomLeft = new Point(area.left, area.bottom);
                    bottomLeft = projection.fromScreenLocation(pBottomLeft);

                    pBottomRight = new Point(area.right, area.bottom);
                    bottomRight = projection.fromScreenLocation(pBottomRight);
                    // The marked area has already been read and converted, so the overlay can be
                    // reset and re-enabled for another marking.
                    markerSizeView.reset();
                    markerSizeView.setEnabled(true);
                    LogUtils.log("pointTopLeft=" + pTopLeft.x + "  " + pTopLeft.y);
                    LogUtils.log("pointTopRight=" + pTopRight.x + "  " + pTopRight.y);
                    LogUtils.log("pointBottomLeft=" + pBottomLeft.x + "  " + pBottomLeft.y);
                    LogUtils.log("pointBottomRight=" + pBottomRight.x + "  " + pBottomRight.y);

                    // calculateLineDistance returns metres between two LatLng, so disTop is the
                    // fence width along its top edge and disLeft its height along its left edge.
                    float disTop = AMapUtils.calculateLineDistance(topLeft, topRight);
                    float disLeft = AMapUtils.calculateLineDistance(topLeft, bottomLeft);

                    // If either side is under 200 metres, a toast is shown, nothing is sent and
                    // the label stays "完成": 150 by 300 metres is rejected, 250 by 300 metres is
                    // submitted.
                    if (disTop < 200 || disLeft < 200) {
                        toast("围栏的长宽至少为200米");
                    } else {
                        submitRail2();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap needs the MapView told about each activity lifecycle step, here and in the three
        // overrides below.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back key: it leaves edit mode first and only
        // closes the screen when not editing.
        if (item.getItemId() == android.R.id.home) {
            cancelEdit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is routed to cancelEdit, and super.onKeyDown is not called for it.
            case KeyEvent.KEYCODE_BACK:
                cancelEdit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Undoes edit mode by resetting and hiding the overlay, restoring the "编辑" label and redrawing
     * the saved corners with a 7 dp stroke converted to pixels; outside edit mode it closes the
     * activity.
     */
    private void cancelEdit() {
        if (editing) {
            markerSizeView.reset();
            tvAdd.setText("编辑");
            tvArea.setVisibility(View.GONE);
            markerSizeView.setVisibility(View.GONE);
            map.addPolygon(new PolygonOptions().addAll(points).fillColor(getResources()
                    .getColor(R.color.greyX)).strokeColor(getResources().getColor(R.color.lightGreen)).strokeWidth(DensityUtil.dip2px((Activity) context, 7)));
            editing = false;
        } else {
            finish();
        }
    }


    /**
     * 设置保存多边形
     */
    private void submitRail2() {
        // Each corner is sent as a "latitude,longitude" string in top-left, top-right,
        // bottom-right, bottom-left order, the same order loadRailData reads back; a top-left of
        // (30.5, 114.3) goes out as "30.5,114.3".
        RetrofitFactory.getInstence().API().submitFence(termId, petId, topLeft.latitude + "," + topLeft.longitude,
                topRight.latitude + "," + topRight.longitude, bottomRight.latitude + "," + bottomRight.longitude,
                bottomLeft.latitude + "," + bottomLeft.longitude)
                .compose(setThread()).subscribe(new BaseObserver<BaseResultBean.ResultBean>(context) {
            @Override
            protected void onSuccees(BaseEntity<BaseResultBean.ResultBean> t) throws Exception {
                toast("保存成功");
                // A result with value "isSet" is only set when petId is present; the screen closes
                // after a successful save either way.
                if (petId != null) {
                    Intent intent = new Intent();
                    intent.putExtra("value", "isSet");
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    /**
     * Screen-space scratch points reused by loadRailData to compute the fence centre in pixels.
     */
    private Point point1 = new Point();
    private Point point2 = new Point();
    private Point point3 = new Point();
    private Point point4 = new Point();
    private Point point5 = new Point();
    private Point point6 = new Point();

    /**
     * 加载保存好的围栏
     */
    private void loadRailData() {

        // Fetches the saved fence for termId and petId; the callback either draws it or, when no
        // fence exists, opens edit mode directly.
        RetrofitFactory.getInstence().API().getFenceData(termId, petId).compose(setThread()).subscribe(new
                                                                                                             BaseObserver1<FenceBean.ResultBean>(context) {
                                                                                                                 @Override
                                                                                                                 protected void onSuccees(BaseEntity<FenceBean.ResultBean> t) throws Exception {
                                                                                                                     FenceBean.ResultBean result = t.getResult();
                                                                                                                     // A null top-left string is taken to mean no fence
                                                                                                                     // is saved, which leads to the else branch.
                                                                                                                     if (result.getEnclosureTl() != null) {

                                                                                                                         // Each stored corner is a "latitude,longitude"
                                                                                                                         // string, so index 0 is the latitude and index 1 the
                                                                                                                         // longitude, matching the format submitRail2 writes.
                                                                                                                         String[] splitTop = result.getEnclosureTl().split(",");
                                                                                                                         String[] splitTopRight = result.getEnclosureTr().split(",");
                                                                                                                         String[] splitBottomRight = result.getEnclosureBr().split(",");
                                                                                                                         String[] splitBottomLeft = result.getEnclosureBl().split(",");

                                                                                                                         LatLng lat1 = new LatLng(Double.valueOf(splitTop[0]), Double.valueOf(splitTop[1]));
                                                                                                                         LatLng lat2 = new LatLng(Double.valueOf(splitTopRight[0]), Double.valueOf(splitTopRight[1]));
                                                                                                                         LatLng lat3 = new LatLng(Double.valueOf(splitBottomRight[0]), Double.valueOf(splitBottomRight[1]));
                                                                                                                         LatLng lat4 = new LatLng(Double.valueOf(splitBottomLeft[0]), Double.valueOf(splitBottomLeft[1]));

                                                                                                                         points.add(lat1);
                                                                                                                         points.add(lat2);
                                                                                                                         points.add(lat3);
                                                                                                                         points.add(lat4);

                                                                                                                         //求出中心点经纬
                                                                                                                         LogUtils.log("lat1" + lat1.latitude + "  " + lat1.longitude);
                                                                                                                         LogUtils.log("lat2" + lat2.latitude + "  " + lat2.longitude);
                                                                                                                         LogUtils.log("lat3" + lat3.latitude + "  " + lat3.longitude);
                                                                                                                         LogUtils.log("lat4" + lat4.latitude + "  " + lat4.longitude);

                                                                                                                         // The corners are projected with the camera as it is
                                                                                                                         // now, before showRail moves it.
                                                                                                                         Projection op = map.getProjection();
                                                                                                                         Point p = op.toScreenLocation(lat1);
                                                                                                                         Point p1 = op.toScreenLocation(lat2);
                                                                                                                         Point p2 = op.toScreenLocation(lat3);
                                                                                                                         Point p3 = op.toScreenLocation(lat4);
                                                                                                                         LogUtils.log("p=" + p.x + " " + p.y);
                                                                                                                         LogUtils.log("p1=" + p1.x + " " + p1.y);
                                                                                                                         LogUtils.log("p2=" + p2.x + " " + p2.y);
                                                                                                                         LogUtils.log("p3=" + p3.x + " " + p3.y);

                                                                                                                         // Each coordinate is an integer average of two
                                                                                                                         // corner coordinates. With corners p(100,100),
                                                                                                                         // p1(300,100), p2(300,400) and p3(100,400), this
                                                                                                                         // gives point1 (200,250), point2 (100,250), point3
                                                                                                                         // (200,400) and point4 (300,250).
                                                                                                                         point1.x = (p.x + p1.x) / 2;//up  横坐标
                                                                                                                         point1.y = (p1.y + p2.y) / 2;//right 纵坐标
                                                                                                                         point2.x = (p3.x + p.x) / 2;//left  横坐标
                                                                                                                         point2.y = (p3.y + p1.y) / 2;//up  纵坐标
                                                                                                                         point3.x = (p3.x + p2.x) / 2;//down 横坐标
                                                                                                                         point3.y = (p3.y + p2.y) / 2;//left  纵坐标
                                                                                                                         point4.x = (p2.x + p1.x) / 2;//right 横坐标
                                                                                                                         point4.y = (p2.y + p1.y) / 2;//down  纵坐标

                                                                                                                         // Averaging again gives the rectangle centre; the
                                                                                                                         // example corners yield (200,250). point6 is
                                                                                                                         // computed exactly like point5.
                                                                                                                         point5.x = (point1.x + point3.x) / 2; //  横坐标
                                                                                                                         point5.y = (point2.y + point4.y) / 2; //  纵坐标
                                                                                                                         point6.x = (point1.x + point3.x) / 2; //  横坐标
                                                                                                                         point6.y = (point2.y + point4.y) / 2; //  纵坐标
                                                                                                                         LogUtils.log("centerx=" + point5.x + " " + point5.y);
                                                                                                                         LogUtils.log("centery=" + point6.x + " " + point6.y);
                                                                                                                         LogUtils.log("center=" + point5 + " " + point6);
                                                                                                                         // The point converted back to LatLng is offset one
                                                                                                                         // pixel right and down from point5.
                                                                                                                         Point p4 = new Point(point5.x + 1, point5.y + 1);
                                                                                                                         // A zero x coordinate falls back to the stored
                                                                                                                         // latitude and longitude preferences for the centre.
                                                                                                                         if (point5.x == 0 || point6.x == 0) {
                                                                                                                             center = new LatLng(Double.valueOf(sp.getString(PrefKeys.LATITUDE, "")), Double.valueOf(sp.getString(PrefKeys.LONGITUDE, "")));

                                                                                                                         } else {
                                                                                                                             double laty = map.getProjection().fromScreenLocation(p4).latitude;
                                                                                                                             double longy = map.getProjection().fromScreenLocation(p4).longitude;
                                                                                                                             center = new LatLng(laty, longy);
                                                                                                                         }
                                                                                                                         LogUtils.log("lat=" + center.latitude + "   lng=" + center.longitude);


                                                                                                                     } else {
                                                                                                                         // With no saved fence, the screen enters edit mode
                                                                                                                         // at once, with the same steps as the first tap on
                                                                                                                         // the label.
                                                                                                                         editing = true;

                                                                                                                         markerSizeView.setVisibility(View.VISIBLE);
                                                                                                                         map.clear();
                                                                                                                         tvArea.setVisibility(View.VISIBLE);

                                                                                                                         center = new LatLng(Double.valueOf(sp.getString(PrefKeys.LATITUDE, "")), Double.valueOf(sp.getString(PrefKeys.LONGITUDE, "")));
                                                                                                                     }

                                                                                                                     // Both branches above assign center, so showRail
                                                                                                                     // runs next; it frames the loaded points, or moves
                                                                                                                     // to center when there are none, and the fence is
                                                                                                                     // then drawn with a 10 dp stroke.
                                                                                                                     if (center != null) {
                                                                                                                         showRail();
                                                                                                                         map.addPolygon(new PolygonOptions().addAll(points).fillColor(getResources()
                                                                                                                                 .getColor(R.color.greyX)).strokeColor(getResources().getColor(R.color.lightGreen)).strokeWidth(DensityUtil.dip2px((Activity) context, 10)));

                                                                                                                     }

                                                                                                                 }
                                                                                                             }


        );

    }

    @Override
    public void onMapLoaded() {
        // With a petId, the saved fence is loaded from the server; without one, the camera goes to
        // the stored location at zoom 18.
        if (petId != null) {
            tvAdd.setText("编辑");
            if (status.equals("setting")) {
                titleTxt.setText("设置围栏");
            } else
                titleTxt.setText("修改围栏");

            loadRailData();
        } else {
            center = new LatLng(Double.valueOf(sp.getString(PrefKeys.LATITUDE, "")), Double.valueOf(sp.getString(PrefKeys.LONGITUDE, "")));
            showRail();
        }
    }


    /**
     * Recreated on each showRail call that has points to show.
     */
    private MarkerUtil markerUtil;

    /**
     * 改变地图显示状态(中心点,等级)
     */
    private void showRail() {
        // When corners are present, camera placement is delegated to MarkerUtil.zoomToPoints;
        // otherwise the camera moves to center at zoom 18 with no tilt or bearing.
        if (points != null && points.size() > 0) {
            markerUtil = new MarkerUtil(points, map);
            markerUtil.zoomToPoints();
        } else {
            //移动地图缩放级别
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(center, 18, 0, 0)));
        }

    }

}
