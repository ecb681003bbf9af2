// Stand-in for the services library's GoogleApiClient.ConnectionCallbacks.
package unnamed;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    default void onConnectionSuspended(int cause) {
    }
}
