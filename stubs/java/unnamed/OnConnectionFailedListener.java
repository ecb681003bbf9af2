// Stand-in for the services library's GoogleApiClient.OnConnectionFailedListener.
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
