/*
 * Shows one reported position (sos_latlng) on a full-screen AMap next to the master position
 * stored in preferences, with a shaded accuracy circle, the straight-line distance between them
 * and the report time. initAllMembersView reads the intent extras into fields and draws once.
 * After that, getSosLatLong (pushed fixes for the same termId) and notifyAllActivity
 * (eventGetMyLocation) overwrite those shared fields and call refreshMap, which rebuilds the whole
 * map from them. The zoom the user leaves the map at is kept in mapZoomLevel, so recentering does
 * not reset it. An SOS_CLOSE event for this termId closes the screen.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.util.CoordinateUtil;
import com.tortevex.sherpa.util.CustomizeMarkerIcon;
import com.tortevex.sherpa.util.EventKeys;
import com.tortevex.sherpa.util.LocationHelper;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.MarkerUtil;
import com.tortevex.sherpa.util.PreferenceUtils;
import com.tortevex.sherpa.util.TimeUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MapFullActivity extends BaseActivity implements AMap.OnCameraChangeListener {

    private Intent petIntent;
    private String petId;
    private String petName;
    /**
     * Starting zoom for the first centring; onCameraChangeFinish overwrites it after each camera
     * move, so later recentering reuses the user's zoom.
     */
    private float mapZoomLevel = 18;
    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;
    private String petHeadUrl;
    private String accuracy;
    /**
     * master_latlng is rebuilt from the latKey/longKey preferences on each redraw; sos_latlng
     * comes from the "sosLatlng" extra and then from pushed fixes.
     */
    private LatLng master_latlng, sos_latlng;
    @BindView(R.id.tv_master_distance)
    TextView tvMasterDistance;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private CustomizeMarkerIcon markerIcon;
    /**
     * Refilled on every refreshMap with exactly two points, master first and then SOS, and handed
     * to MarkerUtil to fit the view.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    private MarkerUtil markerUtil;
    @BindView(R.id.iv_allShow)
    ImageView ivAllShow;
    @BindView(R.id.iv_know)
    ImageView iv_know;
    @BindView(R.id.iv_down)
    AutoRelativeLayout ivDown;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_guide)
    AutoRelativeLayout rlGuide;
    private LocationHelper loadingDialog;
    private String termId;
    private String sosLatlng;
    private String locationTime;
    /**
     * Set true only in initAllMembersView and cleared at the end of refreshMap, so only the first
     * draw centres the camera on the SOS point.
     */
    private boolean needMoveCamera=false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_full_map;
    }

    /**
     * 退出动画
     */
    private void applyExitAnimation() {
        overridePendingTransition(0, R.anim.fade_out_fast);
    }

    /**
     * The exit animation is applied after super.finish() so that it overrides the transition of
     * the closing activity.
     */
    @Override
    public void finish() {
        super.finish();
        applyExitAnimation();
    }


    /* 初始化地图上显示信息*/
    private void refreshMap(final boolean isfull) {
        // Both preferences must hold numeric text here, because Double.valueOf cannot parse the ""
        // default.
        master_latlng=new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")),Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));

        // Clearing first removes the previous circle and markers, so repeated redraws do not stack
        // overlays.
        aMap.clear();
        latLngs.clear();
        latLngs.add(master_latlng);
        latLngs.add(sos_latlng);
        // Straight-line distance between the two points, formatted into my_pet_distance together
        // with petName.
        float sos_distance = AMapUtils.calculateLineDistance(sos_latlng, master_latlng);
        tvMasterDistance.setText(getString(R.string.my_pet_distance, petName, Float.valueOf(sos_distance)));
        // Radius is accuracy parsed as a double. At start it is the "accuracy" extra; after a push
        // it is the hdop text, so hdop 25 gives "25" and a radius of 25.0.
        aMap.addCircle(new CircleOptions()
                .center(sos_latlng)
                .radius(Double.parseDouble(accuracy))
                .strokeColor(Color.TRANSPARENT)
                .fillColor(0x3058ACED)
                .strokeWidth(DisplayUtil.scaleToScreenAlt(context, 3)));
        mapView.invalidate();
        markerIcon = new CustomizeMarkerIcon(context);
        markerIcon.addCustomMarker(sos_latlng, aMap, petHeadUrl);
        // The master marker is skipped when either coordinate is exactly 0, but that point still
        // stays in latLngs for fitting.
        if (master_latlng.latitude != 0 && master_latlng.longitude != 0) {
            markerIcon.addIconMarker(aMap, master_latlng);
        }
        if (needMoveCamera) {
            // Centres on the SOS point at the kept zoom, with tilt and bearing 0.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(sos_latlng, mapZoomLevel, 0, 0)));
        }
        // Only the iv_allShow click passes true, which fits the view to both points instead of
        // leaving the camera where it is.
        if (isfull) {
            drawMarkers();
        }
        needMoveCamera=false;
    }


    /**
     * FindPetActivity receives the same petId and termId this screen was opened with.
     */
    private void openFindPet() {
        petIntent = new Intent(context, FindPetActivity.class);
        petIntent.putExtra("petId", petId);
        petIntent.putExtra("termId", termId);
        startActivity(petIntent);
    }

    /*地图缩放适应*/
    private void drawMarkers() {
        // The SOS point is the reference for MarkerUtil, and master_latlng is used only when
        // sos_latlng is null.
        if (sos_latlng == null) {
            markerUtil = new MarkerUtil(latLngs, aMap, master_latlng);
        } else {
            markerUtil = new MarkerUtil(latLngs, aMap, sos_latlng);
        }
        markerUtil.zoomToMirroredPoints();
    }


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
        petId = getExtra("petId");
        petHeadUrl = getExtra("petHeadUrl");
        accuracy = getExtra("accuracy");
        petName = getExtra("petName");
        termId=getExtra("termId");
        sosLatlng=getExtra("sosLatlng");
        locationTime=getExtra("locationTime");
        Logger.info("fullmap latlng=="+sosLatlng);
        // The extra is "lat|lon". The pipe is escaped as a character class because split takes a
        // regex, so "30.5|114.3" becomes LatLng(30.5, 114.3).
        sos_latlng = new LatLng(Double.valueOf(sosLatlng.split("[|]")[0]), Double.valueOf(sosLatlng.split("[|]")[1]));

        ivDown.setOnClickListener(this);
        ivAllShow.setOnClickListener(this);
        iv_know.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        tvMasterDistance.setOnClickListener(this);
        // The LocationHelper is destroyed both on SOS_CLOSE and in onDestroy.
        loadingDialog = new LocationHelper((Activity) context);
        loadingDialog.locate(false);

        aMap = mapView.getMap();
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        // With rotation disabled, only camera changes update the zoom kept for recentering.
        aMap.setOnCameraChangeListener(this);
//获取master地理位置信息
        if ( sos_latlng == null) {
            if (sp.getString(PreferenceUtils.latKey, null) != null) {
                master_latlng = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")), Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
            }
        }
        // Set just before the first refreshMap so that the initial draw centres on the SOS point.
        needMoveCamera=true;
        tv_time.setText(locationTime);
        // The flag defaults to true, so the guide overlay shows on the first opening only. The
        // flag is committed as false right away, and later openings hide the guide.
        if (sp.getBoolean(PreferenceUtils.firstOpenSosKey,true)){
            sp.edit().putBoolean(PreferenceUtils.firstOpenSosKey,false).commit();
          rlGuide.setVisibility(View.VISIBLE);
        }
        else {
            rlGuide.setVisibility(View.GONE);
        }
        refreshMap(false);
    }

    @Override
    public void notifyAllActivity(String eventAction, int what) {
        super.notifyAllActivity(eventAction, what);
        if (eventAction.equals(EventKeys.eventGetMyLocation)) {
            refreshMap( false);
        }
    }

    @Override
    protected void getSosLatLong(double lat, double lon, String type, String sos_termId, String occurTime, String coordType, int hdop, String voltage) {
        Logger.info("termID==="+sos_termId);
        if (!termId.equals(sos_termId)) return;

        if (type.equals("NOTIFY_SOS_GPS") || type.equals("NOTIFY_GPS")) {
            accuracy = hdop + "";

            String timeAgo=TimeUtil.formatTimeAgo(occurTime);
            tv_time.setText(timeAgo);
            // Only coordType "GPS" is converted to AMap coordinates with CoordinateUtil; every
            // other type is used as given.
            if (coordType.equals("GPS")) {
                sos_latlng = CoordinateUtil.gpsToAmap(context,lat,lon);
            } else {
                sos_latlng = new LatLng(lat, lon);
            }
            //获取master地理位置信息
                if (sp.getString(PreferenceUtils.latKey, null) != null) {
                    master_latlng = new LatLng(Double.valueOf(sp.getString(PreferenceUtils.latKey, "")), Double.valueOf(sp.getString(PreferenceUtils.longKey, "")));
                    double sos_distance = AMapUtils.calculateLineDistance(sos_latlng, master_latlng);
                    tvMasterDistance.setText(getString(R.string.my_pet_distance, petName, Double.valueOf(sos_distance)));
                    refreshMap(false);
                }

        } else if (type.equals("SOS_CLOSE")) {
            loadingDialog.destroy();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the down control and the distance text close the screen; iv_allShow redraws and
        // fits both points.
        switch (v.getId()) {
            case R.id.iv_down:
            case R.id.tv_master_distance:
                finish();
                break;
            case R.id.iv_allShow:
                refreshMap( true);
                break;
            case R.id.rl_share:
                openFindPet();
                break;
            case R.id.iv_know:
                rlGuide.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Saving the zoom after each camera change lets the next centring keep the user's zoom
        // level.
        mapZoomLevel = cameraPosition.zoom;
    }

    @Override
    protected void onDestroy() {
        // MapView needs its lifecycle callbacks forwarded by hand, here and in onResume and
        // onPause.
        mapView.onDestroy();
        super.onDestroy();
        loadingDialog.destroy();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

}
