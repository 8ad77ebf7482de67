/*
 * Shows one tracker's pet position, its recent track, an optional fence rectangle and an accuracy
 * circle on an AMap view, together with the phone's stored position. initAllMembersView reads the
 * pet, terminal and fence extras, sets up the map and calls loadPetTrack. The response fills
 * gpsData, gpsList and enclosurePoints, and refreshMap then redraws everything from those fields.
 * refreshMap clears the map, draws the fence, then calls drawTrack (which sets deviceLatLng and
 * accuracy) and finally adds the circle, so the circle uses what drawTrack just stored. Pushed
 * fixes reach getSosLatLong, which overwrites gpsData and redraws; the refresh button binds
 * MyService, and the location events handled in notifyAllActivity unbind it.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.base.MyApplication;
import com.tortevex.sherpa.biz.bean.PetTrackBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.bind.EventListener;
import com.tortevex.sherpa.service.MyService;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.util.CustomizeMarkerIcon;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.LocationHelper;
import com.tortevex.sherpa.util.MarkerUtil;
import com.tortevex.sherpa.util.PermissionHelper;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.tortevex.sherpa.view.DragScaleView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the map callbacks registered here, only onCameraChangeFinish has a body; the marker-drag and
 * onCameraChange methods are empty.
 */
public class MapActivity extends BaseActivity
        implements AMap.OnMarkerDragListener,
        EventListener, AMap.OnCameraChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.iv_toolbar)
    ImageView ivToolbar;

    @BindView(R.id.map)
    MapView mapView;
    /**
     * Taken from mapView in initAllMembersView; every drawing method dereferences it, so none may
     * run before that method.
     */
    private AMap aMap;
    @BindView(R.id.ivHomepage)
    ImageView ivHomepage;
    @BindView(R.id.ivShebei)
    ImageView ivShebei;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.dragScaleView)
    DragScaleView dragScaleView;

    @BindView(R.id.rl_layout)
    AutoRelativeLayout rl_layout;
    @BindView(R.id.rl_refresh)
    AutoRelativeLayout rl_refresh;
    @BindView(R.id.ll_layout)
    AutoLinearLayout ll_layout;

    /**
     * Replaced with a fresh instance on each drawTrack call, so each redraw starts from an empty
     * line.
     */
    private PolylineOptions polylineOptions = new PolylineOptions();
    private MarkerUtil markerUtil;

    /**
     * One colour per track vertex, fed to the polyline gradient; loadPetTrack is the only place it
     * is reset, and drawTrack appends to it.
     */
    private List<Integer> colorValues = new ArrayList<>();
    /**
     * Holds the pet position and, when known, the phone position; MarkerUtil uses it to frame the
     * camera.
     */
    private List<LatLng> trackPoints = new ArrayList<>();

    private String petId;
    private String termId;
    /**
     * Screen extra; refreshMap calls equals on it, so it must be non-null before the first redraw,
     * and the fence is drawn only for "Y".
     */
    private String fenceStatus;
    private String time, imgUrl;
    /**
     * deviceLatLng is in map coordinates after conversion; phoneLatLng is re-read from the shared
     * preferences on each redraw.
     */
    private LatLng deviceLatLng, phoneLatLng;

    private List<PetTrackBean.ResultBean.GpsListBean> gpsList;
    private PetTrackBean.ResultBean.GpsDataBean gpsData;
    private List<LatLng> enclosurePoints;
    /**
     * Starts at 18 and follows the user's zoom through onCameraChangeFinish, so camera moves keep
     * the chosen zoom.
     */
    private float zoomLevel = 18f;
    private CustomizeMarkerIcon customizeMarkerIcon;
    private MyService.LocalBinder service;
    private LocationHelper locationHelper;
    private Intent serviceIntent;
    private Animation animation;
    private int accuracy;
    /**
     * Set by the refresh button and passed as isMove on the next pushed fix, so that fix recentres
     * the camera; updateMarker clears it.
     */
    private boolean isRefreshing;

    /**
     * Builds the track from gpsList, converting each raw fix with CoordinateUtil.gpsToAmap,
     * appends the current pet position, places the pet and phone markers, and draws the line with
     * a gradient.
     */
    private void drawTrack(boolean isMove) {
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.blue));
        polylineOptions.width(DisplayUtil.scaleToScreenAlt(((Activity) context), 20));
        if (gpsList != null) {
            for (int j = 0; j < gpsList.size(); j++) {
                // The first 50 points are orange and the rest blue; with 60 points, indices 0 to
                // 49 get orange and 50 to 59 get blue.
                if (j < 50) {
                    colorValues.add(getResources().getColor(R.color.orange));
                } else {
                    colorValues.add(getResources().getColor(R.color.blue));
                }
                polylineOptions.add(CoordinateUtil.gpsToAmap(context,
                        Double.valueOf(gpsList.get(j).getLatitude()),
                        Double.valueOf(gpsList.get(j).getLongitude())));
            }
        }
        if (gpsData != null) {
            // An empty createDate means the server holds no current fix, so the pet is placed at
            // the phone's stored coordinates; if that key is absent, the "" default makes
            // Double.valueOf throw NumberFormatException.
            if (!gpsData.getCreateDate().equals("")) {
                accuracy = this.gpsData.getAccuracy();
                // Only "GPS" fixes go through conversion; any other type is used as already in map
                // coordinates.
                if (gpsData.getUptype().equals("GPS")) {
                    deviceLatLng = CoordinateUtil.gpsToAmap(context, Double.valueOf(gpsData.getLatitude()), Double.valueOf(gpsData.getLongitude()));
                } else {
                    deviceLatLng = new LatLng(Double.valueOf(gpsData.getLatitude()), Double.valueOf(gpsData.getLongitude()));
                }
            } else {
                deviceLatLng = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")),
                        Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
            }
            // The current position closes the line, so it ends at the pet marker.
            polylineOptions.add(deviceLatLng);
        }

        customizeMarkerIcon.addCustomMarker(deviceLatLng, aMap, imgUrl);
        // A zero latitude or longitude counts as no phone position, and the phone marker is
        // skipped.
        if (phoneLatLng.longitude != 0 && phoneLatLng.latitude != 0) {
            customizeMarkerIcon.addIconMarker(aMap, phoneLatLng);
        }
        polylineOptions.colorValues(colorValues);
        polylineOptions.useGradient(true);
        aMap.addPolyline(polylineOptions);
        // With isMove, updateMarker recentres on the pet; otherwise the camera is left where it
        // is.
        if (isMove) updateMarker(isMove);
    }

    /**
     * 获取宠物定位信息(显示最后的定位点)
     */
    private void loadPetTrack() {
        // Resetting here keeps the colour count from growing across loads.
        colorValues = new ArrayList<>();
        RetrofitFactory.getInstence().API()
                .getPetTrack(termId, petId)
                .compose(setThread())
                .subscribe(new BaseObserver<PetTrackBean.ResultBean>(context) {
                    // Runs on the thread chosen by setThread; it stores the response into the
                    // fields that refreshMap and drawTrack read.
                    @Override
                    protected void onSuccees(BaseEntity<PetTrackBean.ResultBean> result) throws Exception {
                        gpsData = result.getResult().getGpsData();
                        gpsList = result.getResult().getGpsList();
                        PetTrackBean.ResultBean.EnclosureDataBean enclosureData = result.getResult().getEnclosureData();
                        // A non-null top-left corner is taken to mean a fence exists; the other
                        // three corners are then read without null checks.
                        if (enclosureData.getEnclosureTl() != null) {
                            aMap.clear();
                            //获取到电子围栏的四个点..
                            String[] enclosureTl = enclosureData.getEnclosureTl().split(",");
                            // Each corner string is "lat,lng", so "30.5,114.2" splits into index 0
                            // as latitude 30.5 and index 1 as longitude 114.2.
                            String[] enclosureTr = enclosureData.getEnclosureTr().split(",");
                            String[] enclosureBr = enclosureData.getEnclosureBr().split(",");
                            String[] enclosureBl = enclosureData.getEnclosureBl().split(",");
                            Logger.info("vvv=" + enclosureTl[0] + "," + enclosureTl[1]);
                            Logger.info("vvv1=" + enclosureTr[0] + "," + enclosureTr[1]);
                            Logger.info("vvv2=" + enclosureBr[0] + "," + enclosureBr[1]);
                            Logger.info("vvv3=" + enclosureBl[0] + "," + enclosureBl[1]);
                            LatLng top_left = new LatLng(Double.valueOf(enclosureTl[0]), Double.valueOf(enclosureTl[1]));
                            LatLng top_right = new LatLng(Double.valueOf(enclosureTr[0]), Double.valueOf(enclosureTr[1]));
                            LatLng bottom_right = new LatLng(Double.valueOf(enclosureBr[0]), Double.valueOf(enclosureBr[1]));
                            LatLng bottom_left = new LatLng(Double.valueOf(enclosureBl[0]), Double.valueOf(enclosureBl[1]));
                            Logger.info("vvv=" + top_left.latitude + "," + top_left.longitude);
                            Logger.info("vvv1=" + top_right.latitude + "," + top_right.longitude);
                            Logger.info("vvv2=" + bottom_right.latitude + "," + bottom_right.longitude);
                            Logger.info("vvv3=" + bottom_left.latitude + "," + bottom_left.longitude);
                            // Corners are added clockwise (TL, TR, BR, BL) so the polygon outlines
                            // the rectangle without its edges crossing.
                            enclosurePoints = new ArrayList<>();
                            enclosurePoints.add(top_left);
                            enclosurePoints.add(top_right);
                            enclosurePoints.add(bottom_right);
                            enclosurePoints.add(bottom_left);
                        }
                        // Redraws without moving, then centres the camera on the pet at the
                        // current zoom level.
                        refreshMap(false);
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(deviceLatLng, zoomLevel, 0.0f, 0.0f)));
                    }
                });
    }

    /**
     * Clears the whole map and redraws the fence, track, markers and accuracy circle from the
     * current fields.
     */
    private void refreshMap(boolean isMove) {
        // Clearing removes old markers, line, polygon and circle, so each redraw shows only the
        // current state.
        aMap.clear();
        trackPoints.clear();

        // Read afresh each time so a position stored after the last redraw is picked up; an absent
        // key makes Double.valueOf("") throw.
        phoneLatLng = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")), Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
        if (deviceLatLng != null) {
            // The phone is framed only alongside a known pet position, and a zero coordinate again
            // means no phone position.
            trackPoints.add(deviceLatLng);
            if (phoneLatLng.longitude != 0 && phoneLatLng.latitude != 0) {
                trackPoints.add(phoneLatLng);
            }
        }

        if (fenceStatus.equals("Y")) {
            if (enclosurePoints != null && enclosurePoints.size() > 0) {
                aMap.addPolygon(new PolygonOptions()
                        .addAll(enclosurePoints)
                        .fillColor(getResources().getColor(R.color.orange))//多边形的填充色
                        .strokeColor(getResources().getColor(R.color.transparent))//边框颜色
                        .strokeWidth(DisplayUtil.scaleToScreenAlt((Activity) context, 3))//边框宽度
                );
            }
        }

        //添加轨迹 (first: it sets the pet's position and accuracy that the circle shows)
        drawTrack(isMove);

        //设定中心点和半径
        aMap.addCircle(new CircleOptions()
                .center(deviceLatLng)// 设置圆心
                .radius(accuracy)
                .strokeColor(0x00000000)//边框颜色
                .fillColor(0x3058ACED)//填充色
                .strokeWidth(DisplayUtil.scaleToScreenAlt(context, 0)));//边框宽度
    }

    /**
     * 刷新marker
     */
    private void updateMarker(boolean isMove) {
        // MarkerUtil is anchored on the pet when known, otherwise on the phone, and frames the
        // points in trackPoints.
        if (deviceLatLng == null) {
            markerUtil = new MarkerUtil(trackPoints, aMap, phoneLatLng);
        } else {
            markerUtil = new MarkerUtil(trackPoints, aMap, deviceLatLng);
        }

        // isMove centres on the pet at the stored zoom; otherwise MarkerUtil sets the camera
        // through zoomToMirroredPoints.
        if (isMove) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(deviceLatLng, zoomLevel, 0.0f, 0.0f)));
        } else {
            markerUtil.zoomToMirroredPoints();
        }
        // Ends the refresh cycle started by the refresh button, so later pushed fixes no longer
        // recentre.
        isRefreshing = false;
    }

    /**
     * Handles a pushed location; pushes for any terminal other than this screen's termId are
     * ignored.
     */
    @Override
    protected void getSosLatLong(double lat, double lng, String isSUCCESS, String termIds, String gpsTime, String city, int acc, String formatAddress) {
        String timAgo;
        Logger.info("termIDmapActiviy===" + termIds);
        if (!termId.equals(termIds)) return;
        // Only the two GPS notification kinds update the map; every other kind is dropped.
        if (isSUCCESS.equals("NOTIFY_SOS_GPS") || isSUCCESS.equals("NOTIFY_GPS")) {
            accuracy = acc;
            timAgo = TimeUtil.formatTimeAgo(gpsTime);
            titleTime.setText(timAgo);
            // The city argument carries the fix type here, and "GPS" means raw coordinates that
            // need conversion.
            if (city.equals("GPS")) {
                deviceLatLng = CoordinateUtil.gpsToAmap(context, lat, lng);
            } else {
                deviceLatLng = new LatLng(lat, lng);
            }
            // drawTrack places the pet from gpsData, so the pushed fix replaces the loaded one there.
            if (gpsData != null) {
                gpsData.setLatitude(lat + "");
                gpsData.setLongitude(lng + "");
                gpsData.setUptype(city);
                gpsData.setAccuracy(acc);
                gpsData.setCreateDate(gpsTime);
            }
            // The redraw happens only when a phone latitude has been stored; isRefreshing decides
            // whether the camera follows the pet.
            if (sp.getString(PreferenceUtils.latKey, null) != null) {
                phoneLatLng = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")), Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
                refreshMap(isRefreshing);
            }
        }
    }

    /**
     * Views must be bound and mapView.onCreate called before getMap, and customizeMarkerIcon must
     * exist before loadPetTrack's response arrives.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);//绑定辅助类
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        petId = getExtra("petId");
        imgUrl = getExtra("imgURL");
        fenceStatus = getExtra("fenceStatus");
        termId = getExtra("termId");
        time = getExtra("time");
        initToolBar(toolbar, "");
        titleTime.setText(time);

        ivHomepage.setOnClickListener(this);
        ivShebei.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        rl_refresh.setOnClickListener(this);

        tv_add.setVisibility(View.GONE);
        titleTxt.setText(R.string.shebeixiangqing);
        dragScaleView.setVisibility(View.GONE);
        // Obtained once; later calls reuse the same controller.
        if (aMap == null) {
            aMap = mapView.getMap();// 初始化地图控制器对象
        }
        aMap.clear();
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
        aMap.setOnCameraChangeListener(this);
        locationHelper = new LocationHelper(((Activity)context));
        // Starts a phone location request; its outcome arrives as events in notifyAllActivity.
        locationHelper.locate(false);
        customizeMarkerIcon = new CustomizeMarkerIcon(context);
        loadPetTrack();
        // Kept for the refresh button, which binds MyService with it.
        serviceIntent = new Intent(context, MyService.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.map_activity_layout;
    }

    @Override
    public void initToolBar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.left_back_icon);
    }


    /**
     * A failed location stops the spinner, unbinds the service and redraws; a success stops and
     * unbinds without a redraw; eventGetMyLocation only redraws to pick up the stored phone
     * position.
     */
    @Override
    public void notifyAllActivity(String action, int data) {
        super.notifyAllActivity(action, data);
        if (action.equals(EventKeys.eventLocationFail)) {
            iv_refresh.clearAnimation();
            // The non-null check prevents unbinding a connection that was never bound or already
            // released.
            if (service != null) {
                unbindService(serviceConnection);
                service=null;
            }
            refreshMap(false);
        } else if (action.equals(EventKeys.eventLocationSuccess)) {
            iv_refresh.clearAnimation();
            if (service != null) {
                unbindService(serviceConnection);
                service=null;
            }
        } else if (action.equals(EventKeys.eventGetMyLocation)) {
            refreshMap(false);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Storing the zoom lets later camera moves keep the user's zoom instead of returning to 18.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        zoomLevel = cameraPosition.zoom;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }


    /**
     * The home icon reframes pet and phone without moving onto the pet; the refresh area starts a
     * location refresh.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivHomepage:
                updateMarker(false);
                break;
            case R.id.rl_refresh:
                // Publishes the current pet and terminal through MyApplication before the service
                // is bound.
                MyApplication.currentPetId = petId;
                MyApplication.currentTermId = termId;
                isRefreshing = true;
                animation = AnimationUtils.loadAnimation(context, R.anim.tips_anim);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                animation.setInterpolator(linearInterpolator);
                iv_refresh.startAnimation(animation);
                // BIND_AUTO_CREATE creates the service if it is not running; the spinner keeps
                // turning until a location event clears it.
                bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
                break;
        }
    }

    /**
     * A non-null service field marks a live binding, which the event handler and onDestroy use to
     * decide whether to unbind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder s) {
            service = (MyService.LocalBinder) s;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to PermissionHelper, which handles the requests made for
        // locating.
        PermissionHelper.getInstance().onRequestPermissionsResult(((Activity) context),requestCode,permissions,grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView requires each activity lifecycle call to be forwarded to it.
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
        // Lets the map save its own state into the same bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases a binding still held when the screen closes, so the connection does not outlive
        // the activity.
        if (service != null) {
            unbindService(serviceConnection);
            service=null;
        }
        locationHelper.destroy();
        RetrofitFactory.getInstence().API().getPetPosition(termId, petId, "1").unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


}
