/*
 * Turns each Baidu location callback into stored preference values and a local broadcast. A usable
 * fix saves the district, city, province, country and coordinates, sends the "success" action and
 * stops the owning LocationService. A null fix or one of the listed error codes clears the place
 * fields, stores "0" coordinates and sends the "faild" action, and the service keeps running.
 */
package com.lanberio.home.activity.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lanberio.home.R;
import com.lanberio.home.util.PreferenceUtil;

class LocationResultListener implements BDLocationListener {
    /**
     * Owning service; it is the Context for strings and the broadcast manager, and it is stopped
     * after a good fix.
     */
    final LocationService service;

    LocationResultListener(LocationService service) {
        this.service = service;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A null location falls to the outer else, which writes the same failure values as the
        // error-code branch.
        if (location != null) {
            // 67、68 为离线定位失败
            if (location.getLocType() == BDLocation.TypeNetWorkException
                    || location.getLocType() == BDLocation.TypeCriteriaException
                    || location.getLocType() == BDLocation.TypeServerError
                    || location.getLocType() == 67
                    || location.getLocType() == 68) {
                PreferenceUtil.putString("locationCity", service.getString(R.string.loaction_failed));
                PreferenceUtil.putString("tzy_Latitude", "0");
                PreferenceUtil.putString("tzy_Longitude", "0");
                PreferenceUtil.putString("locationDistrict", "");
                PreferenceUtil.putString("locationCity", "");
                PreferenceUtil.putString("locationProvince", "");
                PreferenceUtil.putString("locationCountry", "");
                // Failure does not call stopSelf, unlike the success path, so the service stays
                // alive after this broadcast.
                LocalBroadcastManager.getInstance(this.service)
                        .sendBroadcast(
                                new Intent(
                                        "com.lanberio.home.activity.LocationService.faild"));
            } else {
                PreferenceUtil.putString("locationDistrict", location.getDistrict());
                PreferenceUtil.putString("locationCity", location.getCity());
                PreferenceUtil.putString("locationProvince", location.getProvince());
                PreferenceUtil.putString("locationCountry", location.getCountry());
                // Coordinates are stored as text: a latitude of 31.25 is saved as "31.25", and the
                // failure paths store "0".
                PreferenceUtil.putString("tzy_Latitude", String.valueOf(location.getLatitude()));
                PreferenceUtil.putString("tzy_Longitude", String.valueOf(location.getLongitude()));
                LocalBroadcastManager.getInstance(this.service).sendBroadcast(
                        new Intent("com.lanberio.home.activity.LocationService.success"));
                // Stops the service only after the success broadcast has been sent.
                this.service.stopSelf();
            }

        } else {
            PreferenceUtil.putString("locationCity", service.getString(R.string.loaction_failed));
            PreferenceUtil.putString("tzy_Latitude", "0");
            PreferenceUtil.putString("tzy_Longitude", "0");
            PreferenceUtil.putString("locationDistrict", "");
            PreferenceUtil.putString("locationCity", "");
            PreferenceUtil.putString("locationProvince", "");
            PreferenceUtil.putString("locationCountry", "");
            LocalBroadcastManager.getInstance(this.service)
                    .sendBroadcast(
                            new Intent("com.lanberio.home.activity.LocationService.faild"));
        }
    }

}
