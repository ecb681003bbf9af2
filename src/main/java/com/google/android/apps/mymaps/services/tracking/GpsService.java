/*
 * Holds the tracking state that a bound client drives through the binder. startTracking registers
 * one listener with the GPS provider. stopTracking removes that listener, disconnects the API
 * client, leaves the foreground and clears tracking. onDestroy calls stopTracking only while
 * tracking is still set.
 */
package com.google.android.apps.mymaps.services.tracking;

import android.app.Service;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import unnamed.GpsBinder;
import unnamed.GpsLocationListener;
import unnamed.MapStoreFactory;
import unnamed.MyMapsDao;

/**
 * Records the fixes of the GPS provider for one map while tracking. It runs in the foreground
 * (TrackingToggleListener starts it there) and GpsLocationListener stores every fix.
 */
public class GpsService extends Service {
  private static final String TAG = GpsService.class.getSimpleName();
  public boolean tracking;
  public long mapId = -1L;
  public GoogleApiClient apiClient;
  public MyMapsDao dao;
  private GpsLocationListener locationListener;

  @Override
  public void onCreate() {
    super.onCreate();
    dao = MapStoreFactory.getMapStore(this);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Each bind gets a new binder wrapping this service.
    return new GpsBinder(this);
  }

  /** Called once the client connects: asks for a fix every second from the GPS provider. */
  public void startTracking() {
    // Guards against registering a second listener while one is active.
    if (locationListener != null) {
      return;
    }
    locationListener = new GpsLocationListener(this);
    try {
      ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(
          LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
    } catch (SecurityException e) {
      Log.e(TAG, "No location permission", e);
      // Cleared so that a later call can try again.
      locationListener = null;
    }
  }

  public void stopTracking() {
    if (locationListener != null) {
      ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
      locationListener = null;
    }
    if (apiClient != null) {
      apiClient.disconnect();
    }
    // Passing true also removes the foreground notification.
    stopForeground(true);
    tracking = false;
  }

  @Override
  public void onDestroy() {
    if (tracking) {
      stopTracking();
    }
    super.onDestroy();
  }
}
