package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * A failed connection is neither retried nor reported, so tracking does not start.
 */
public final class GpsConnectionFailedListener
implements OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are ignored.
    }
}
