/*
 * When the bound service connects, takes the service from the GpsBinder, stores it on the activity
 * and lets the activity enable my-location. The binder must be a GpsBinder or the cast fails.
 * Disconnecting changes nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.apps.mymaps.activities.map.MapActivity;

public final class MapServiceConnection implements ServiceConnection {
  final MapActivity activity;

  public MapServiceConnection(MapActivity location) {
    this.activity = location;
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    GpsBinder gpsBinder = (GpsBinder) binder;
    this.activity.gpsService = gpsBinder.service;
    this.activity.enableMyLocationIfReady();
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
  }
}
