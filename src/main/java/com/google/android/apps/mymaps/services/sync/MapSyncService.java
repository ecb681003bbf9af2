/*
 * Creates one adapter when the service starts and returns its binder on every bind, so all
 * bindings share that adapter.
 */
package com.google.android.apps.mymaps.services.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.MapSyncAdapter;

/**
 * Hands the system the adapter that syncs the maps of the provider's authority with the server
 * (res/xml/syncadapter.xml), so ContentResolver.requestSync reaches MapSyncAdapter.onPerformSync.
 */
public class MapSyncService extends Service {
  private MapSyncAdapter adapter;

  @Override
  public void onCreate() {
    super.onCreate();
    adapter = new MapSyncAdapter(getApplicationContext());
  }

  @Override
  public IBinder onBind(Intent intent) {
    // A service's onCreate always runs before onBind, so adapter is set here.
    return adapter.getSyncAdapterBinder();
  }
}
