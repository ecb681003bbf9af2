// Stand-in for the services library's GoogleApiClient: connects at once (reported from the main
// looper) and runs the calls enqueued on it.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class ApiClient {
    final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    ApiClient(ApiClientBuilder builder) {
        context = builder.context;
        callbacks = new ArrayList<>(builder.connectionCallbacks);
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectionCallbacks callback : callbacks) {
                if (connected) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public LoadOwnersCall enqueue(LoadOwnersCall call) {
        return call;
    }
}
