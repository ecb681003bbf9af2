/*
 * Supplies GoogleApiClient with a connection-failure callback; the ConnectionResult is never read,
 * and no retry or resolution is attempted.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GpsConnectionFailedListener
implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are ignored.
    }
}
