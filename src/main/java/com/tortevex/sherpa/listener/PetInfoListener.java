/*
 * Callback delivering a picked location, address, city and area codes, rule index and geofence id.
 */
package com.tortevex.sherpa.listener;

public interface PetInfoListener {
    void onSelect(double longitude, double latitude, String address,
                    String cityCode, String city, String adCode, int ruleIndex, String geofenceId);
}
