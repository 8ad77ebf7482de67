// Stand-in for AMap's AMapLocationClient: reports the device position that a test or a setting gives
// (setDeviceLocation, or the system property amap.location="lat,lng"), on the main looper, once or
// every interval; with none given it reports AMap's "locating failed" error.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static double[] deviceLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener == null) return;
            AMapLocationListener current = listener;
            if (!option.isOnceLocation()) handler.postDelayed(this, option.getInterval());
            current.onLocationChanged(currentLocation());
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** The position every client reports from now on, in AMap (GCJ-02) coordinates. */
    public static void setDeviceLocation(double latitude, double longitude) {
        deviceLocation = new double[]{latitude, longitude};
    }

    /** Back to the amap.location property, or to no position at all. */
    public static void clearDeviceLocation() {
        deviceLocation = null;
    }

    static AMapLocation currentLocation() {
        double[] position = deviceLocation;
        String property = System.getProperty("amap.location");
        if (position == null && property != null && property.contains(",")) {
            String[] parts = property.split(",");
            position = new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        }
        AMapLocation location = new AMapLocation("lbs");
        if (position == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("locating failed: no position available");
        } else {
            location.setLatitude(position[0]);
            location.setLongitude(position[1]);
            location.setTime(System.currentTimeMillis());
        }
        return location;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
