/*
 * Shows one point on an AMap map, together with the chat conversation named in the launching
 * intent. The conversation is the group one when a nonzero "groupId" extra is present, otherwise
 * the single one for "targetId" and "targetAppKey". The point from the "latitude" and "longitude"
 * extras gets a translucent circle and a marker, and the camera centres on it. The activity's
 * lifecycle callbacks are passed on to the MapView, which needs them to create, pause, save and
 * release the map.
 */
package com.tortevex.sherpa.jgim.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.display.DisplayUtil;

/**
 * 显示地图界面
 */
public class ShowLocationActivity extends BaseActivity {
    /**
     * Looked up once during setup; nothing else in this class reads it.
     */
    Conversation conv;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView titleTxt;
    /**
     * Obtained from mapView only after mapView.onCreate has run.
     */
    private AMap aMap;
    @Override
    public int getLayoutID() {
        return R.layout.activity_show_location;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // The map view must receive onCreate, with the saved state, before getMap() is called
        // below.
        mapView.onCreate(savedInstanceState);
        initToolBar(toolbar,"");
        titleTxt.setText(R.string.show_location_title);
        aMap = mapView.getMap();
        String uname = getIntent().getStringExtra("targetId");
        String appKey = getIntent().getStringExtra("targetAppKey");
        // A groupId of 0, including a missing extra, selects the single conversation instead.
        long groupId = getIntent().getLongExtra("groupId", 0L);
        if (groupId != 0L) {
            conv = JMessageClient.getGroupConversation(groupId);
        }else {
            conv = JMessageClient.getSingleConversation(uname, appKey);
        }

        // Missing coordinates default to 0, which puts the marker at latitude 0, longitude 0.
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        LatLng latLng = new LatLng(latitude, longitude);
        // Radius 50 is in metres. A stroke colour of 0x00000000 has alpha 0, so the outline is
        // invisible. Fill 0x3058ACED has alpha 0x30 (48 of 255, about 19 percent opacity).
        aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(50)
                .strokeColor(0x00000000)
                .fillColor(0x3058ACED)
                .strokeWidth(DisplayUtil.scaleToScreenAlt(context, 3)));
        aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker))
                .draggable(false)
                .position(latLng));
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        // Zoom 18, tilt 0 and bearing 0 give a close, flat, north-up view centred on the point.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 0)));   //将地图移动到该位置
    }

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
        // Releases the map view's resources after the activity itself is torn down.
        mapView.onDestroy();
    }
}
