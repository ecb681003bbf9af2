/*
 * Closes the tracking screen when the location permission result is -1, first showing a toast that
 * explains fine location access is needed. Any other result leaves the screen open.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.tracking.TrackingActivity;

public final class TrackingPermissionCallback implements PermissionCallback {
    final TrackingActivity activity;

    public TrackingPermissionCallback(TrackingActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.PermissionCallback
    public final void onLocationPermissionResult(int result) {
        if (result == -1) {
            this.activity.showToast("You must grant access to fine locations to track your path");
            this.activity.finish();
        }
    }
}
