/*
 * Runs a Baidu LocationClient for as long as the service lives: onCreate builds and starts the
 * client with its options and a LocationResultListener, and onDestroy unregisters that listener
 * and stops the client. onLowMemory stops the service, so the same teardown runs. onBind returns
 * null, so it is used as a started service.
 */
package com.lanberio.home.activity.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService extends Service {
  private LocationClient locationClient;
  
  public static final String LOACTION_SUCCESS = "com.lanberio.home.activity.LocationService.success";
  public static final String LOACTION_FAILD = "com.lanberio.home.activity.LocationService.faild";
  
  private BDLocationListener locationListener = new LocationResultListener(this);
  
  public void onCreate() {
    super.onCreate();
    initLocation();
  }
  
  /**
   * Relies on onCreate having assigned locationClient.
   */
  public void onDestroy() {
    this.locationClient.unRegisterLocationListener(this.locationListener);
    this.locationClient.stop();
    super.onDestroy();
  }
  
  public void onLowMemory() {
    super.onLowMemory();
    stopSelf();
  }
  
  private void initLocation() {
    this.locationClient = new LocationClient(getApplicationContext());
    this.locationClient.registerLocationListener(this.locationListener);
    LocationClientOption locationClientOption = new LocationClientOption();
    locationClientOption.setOpenGps(true);
    locationClientOption.setCoorType("bd09ll");
    // All options reach the client through setLocOption before start, here a 1000 ms scan span,
    // address lookup and high-accuracy mode.
    locationClientOption.setScanSpan(1000);
    locationClientOption.setIsNeedAddress(true);
    locationClientOption.setLocationNotify(true);
    locationClientOption.setIgnoreKillProcess(false);
    locationClientOption.setProdName("OneHome");
    locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    this.locationClient.setLocOption(locationClientOption);
    this.locationClient.start();
  }
  
  public IBinder onBind(Intent intent) {
    return null;
  }
}
