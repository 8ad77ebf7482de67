package com.tortevex.sherpa.util;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class CoordinateUtil {
    /** gps坐标转高德坐标
     * @param context
     * @param latitude gps纬度
     * @param longitude gsp经度
     * @return
     */
    public static LatLng gpsToAmap(Context context, double latitude, double longitude) {
        LatLng sourLatLng = new LatLng(latitude, longitude);
        CoordinateConverter converter = new CoordinateConverter(context);
// CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
// sourceLatLng待转换坐标点 LatLng类型
        converter.coord(sourLatLng);
// 执行转换操作
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }
}
