/*
 * Builds AMap markers whose icons are inflated layouts rendered into bitmaps. For avatar markers,
 * createMarkerView loads the URL with Glide, sets the image on the layout's CircleImageView,
 * renders the whole view into markerIcon, and then calls back so addCustomMarker or
 * addMarkerWithCircle can place the marker, which means the map changes happen only when the image
 * arrives. addIconMarker renders a fixed layout and adds it at once.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tortevex.sherpa.R;
import com.tortevex.sherpa.display.DisplayUtil;
import com.tortevex.sherpa.listener.ViewListener;
import com.tortevex.sherpa.view.CircleImageView;

public class CustomizeMarkerIcon {
    /**
     * Written by each finished load and read straight after in its callback, and overlapping loads
     * on one instance share this field.
     */
    private BitmapDescriptor markerIcon;
    private Context context;

    public CustomizeMarkerIcon(Context context) {
        this.context = context;
    }

    private void createMarkerView(String url, final ViewListener listener){
        final View view = LayoutInflater.from(context).inflate(R.layout.item_marker_info_window, null);
        final CircleImageView avatar = (CircleImageView)view.findViewById(R.id.circel_img_avatar);

        // The application context keeps the request from being bound to an activity's lifecycle;
        // the request asks for a Bitmap with a 20 percent thumbnail, source data cached on disk
        // and center cropping.
        BitmapTypeRequest<String> request = Glide.with(context.getApplicationContext()).load(url).asBitmap();
        request.thumbnail(0.2f);
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        request.centerCrop();

        request.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                avatar.setImageBitmap(bitmap);
                // The avatar must be set before the view is rendered, or the icon would be drawn
                // without the image.
                markerIcon = BitmapDescriptorFactory.fromBitmap(BitmapUtil.toBitmap(view));
                listener.onView(view);
            }
        });
    }

    public void addCustomMarker(LatLng rec, final AMap aMap, String url){
        final MarkerOptions options = new MarkerOptions();
        options.setFlat(true);
        // Anchor x 0.5 centers the icon on the position, and y 0.8 puts that position 80 percent
        // of the way down the icon.
        options.anchor(0.5f, 0.8f);
        options.position(rec);
        createMarkerView(url, new ViewListener() {
            @Override
            public void onView(View v) {
                // aMap is checked only when the image arrives, and a null map drops the marker
                // without notice.
                if (aMap == null){
                    return;
                }
                options.icon(markerIcon);
                aMap.addMarker(options);
            }
        });

    }

    public void addIconMarker(AMap aMap, LatLng point){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_marker_icon, null);
        MarkerOptions options = new MarkerOptions();
        // toBitmap measures the inflated layout at its natural size because it has no parent.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtil.toBitmap(view))).position(point);
        aMap.addMarker(options);
    }

    public void addMarkerWithCircle(final LatLng center , final AMap aMap, String url, final int radius){
        final MarkerOptions options = new MarkerOptions();
        options.setFlat(true);
        options.anchor(0.5f, 0.8f);
        options.position(center);
        createMarkerView(url, new ViewListener() {
            @Override
            public void onView(View v) {
                if (aMap == null){
                    return;
                }
                // clear removes every marker and overlay already on the map, so only this marker
                // and circle remain.
                aMap.clear();
                options.icon(markerIcon);
                aMap.addMarker(options);

                // The radius is in meters, strokeColor 0 is fully transparent so no outline shows,
                // and fillColor is a packed ARGB int.
                aMap.addCircle(new CircleOptions()
                        .center(center)
                        //半径
                        .radius(radius)
                        //边框颜色
                        .strokeColor(0)
                        //填充色，半透明
                        .fillColor(811117805)
                        //边框宽度
                        .strokeWidth(DisplayUtil.scaleToScreenAlt(context, 3))
                        );

            }
        });
    }
}
