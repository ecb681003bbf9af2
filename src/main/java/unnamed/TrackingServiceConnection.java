/*
 * Links the tracking screen to the bound GPS service. It stores the service and a bound flag on
 * the activity and refreshes the views once the service is available.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.apps.mymaps.activities.tracking.TrackingActivity;

public final class TrackingServiceConnection implements ServiceConnection {
    final TrackingActivity activity;

    public TrackingServiceConnection(TrackingActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        TrackingActivity trackingActivity = this.activity;
        // The cast expects the binder to be a GpsBinder; any other binder type throws
        // ClassCastException.
        trackingActivity.gpsService = ((GpsBinder) service).service;
        this.activity.gpsBound = true;
        // The views refresh only after gpsService is set, so they read the connected service.
        this.activity.updateViews();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        // Only gpsBound is reset here.
        this.activity.gpsBound = false;
    }
}
