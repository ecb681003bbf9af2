/*
 * Wires GoogleApiClient connection callbacks to GpsService: this listener calls startTracking when
 * the client reports onConnected, and it takes no action when the connection is suspended.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.apps.mymaps.services.tracking.GpsService;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GpsConnectionListener
implements GoogleApiClient.ConnectionCallbacks {
  final GpsService service;

  @Override
  public final void onConnectionSuspended(int cause) {
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
    this.service.startTracking();
  }

  public GpsConnectionListener(GpsService service) {
    this.service = service;
  }

}
