/*
 * Reports whether the device has a connected network, asking the system connectivity service for
 * the active network through the application context.
 */
package com.tortevex.sherpa.config.http.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortevex.sherpa.base.MyApplication;

public class NetworkUtils {

    /**
     * true when the device has a connected network.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as not connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
