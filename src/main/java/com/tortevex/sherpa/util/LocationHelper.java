/*
 * Turns a locate request into running AMap location updates. locate records whether a single fix
 * is wanted and asks for permissions through PermissionHelper when the platform needs runtime
 * grants; on approval a fresh client is built. Each fix arrives in locationListener, which writes
 * coordinates to preferences and dispatches eventGetMyLocation, and destroy stops the client.
 */
package com.tortevex.sherpa.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.bind.EventBus2;

/**
 * Asks for location permissions, then runs an AMap location client. Each fix is stored as latitude
 * and longitude strings in the "tortevex" preferences.
 */
public class LocationHelper {

    // locate
    public AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private Activity activity;

    private SharedPreferences prefs;

    // permission
    String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Read by startLocation, so locate must set it before the client is built; true asks for one
     * fix, false for repeated fixes every ten seconds.
     */
    private boolean onceLocation;

    public LocationHelper(Activity activity) {
        this.activity = activity;

        prefs = activity.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
    }

    /**
     * Used only on the runtime-permission path; when a system request is shown, the activity must
     * forward its permission results to PermissionHelper.onRequestPermissionsResult for either
     * branch to run.
     */
    PermissionHelper.PermissionCallback permissionCallback  = new PermissionHelper.PermissionCallback() {
        @Override
        public void passPermissons() {
            startLocation();
        }

        @Override
        public void forbidPermissions() {
            Toast.makeText(activity, R.string.no_permission, Toast.LENGTH_SHORT).show();
        }
    };

    private void startLocation() {
        // Stops and destroys any earlier client, so repeated locate calls never leave two clients
        // reporting to the same listener.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        //创建定位客户端
        locationClient = new AMapLocationClient(activity);
        //初始化定位参数

        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(true);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(5000);
        //设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        //设置是否单次定位
        locationOption.setOnceLocation(onceLocation);
        //设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(true);
        //设置定位间隔
        locationOption.setInterval(1000 * 10);

        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        // Fixes are delivered to the listener set just above.
        locationClient.startLocation();//启动定位
    }

    private void requestPermissionsThenLocate() {
        if (PermissionHelper.needsRuntimePermission()) {
            PermissionHelper.getInstance().requestPermissions(activity, permissions, permissionCallback);
        }
        else {
            startLocation();
        }
    }

    public void locate(boolean onceLocation) {
        this.onceLocation = onceLocation;

        requestPermissionsThenLocate();
    }

    AMapLocationListener locationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix stores "0.0" for both coordinates, so readers of the preferences see
            // zeros instead of an old position, but no location event fires.
            if(location == null){
                prefs.edit().putString(PreferenceUtils.latKey, "0.0").commit();
                prefs.edit().putString(PreferenceUtils.longKey, "0.0").commit();
                Toast.makeText(activity, R.string.location_failed, Toast.LENGTH_SHORT).show();
            }
            else {
                Logger.info(location.getErrorCode() + "  " + location.getErrorInfo());
                Logger.info("LocationUtil: lat=" + location.getLatitude()
                        + "  long=" + location.getLongitude());

                // A non-zero error code returns before any write or event, so the last stored
                // coordinates stay in place.
                if (location.getErrorCode() != 0) {
                    Toast.makeText(activity, R.string.location_failed, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (String.valueOf(location.getLatitude()) == null || String.valueOf(location.getLatitude()).equals("")
                        || String.valueOf(location.getLongitude()) == null || String.valueOf(location.getLongitude()).equals("")) {
                    prefs.edit().putString(PreferenceUtils.latKey, "0.0").commit();
                    prefs.edit().putString(PreferenceUtils.longKey, "0.0").commit();
                }
                else {
                    // commit writes synchronously, so both values are stored before the event
                    // below reaches listeners.
                    prefs.edit().putString(PreferenceUtils.latKey, String.valueOf(location.getLatitude())).commit();
                    prefs.edit().putString(PreferenceUtils.longKey, String.valueOf(location.getLongitude())).commit();
                }

                EventBus2.getInstance().dispatch(EventKeys.eventGetMyLocation, 0);
            }

        }

    };

    public void destroy() {
        locationListener = null;

        // Only startLocation sets locationOption, so a null value means no client was started and
        // there is nothing to stop.
        if (locationOption != null) {
            locationOption = null;
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
