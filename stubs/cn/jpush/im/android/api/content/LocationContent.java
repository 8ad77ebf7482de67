// Stand-in for JMessage's LocationContent: a location message body (a point on the map).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class LocationContent extends MessageContent {
    private final double latitude, longitude;

    public LocationContent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Number getLatitude() {
        return latitude;
    }

    public Number getLongitude() {
        return longitude;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.location;
    }
}
