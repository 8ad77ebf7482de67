// Stand-in for AMap's AMapLocation: a position fix, or an error code when locating failed.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Set when no position is available (AMap's "locating failed" code). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
