/*
 * Follows the device location on the map. locationListener receives fixes from locationManager,
 * keeps the best one in lastLocation using isBetterLocation, and pans the camera to it.
 * isListening records whether updates are registered, and refreshEnabledState pushes that flag to
 * the map's my-location layer.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;
import com.google.android.gms.maps.GoogleMap;

import java.util.concurrent.TimeUnit;

public final class LocationTracker {
    public static final String TAG = LocationTracker.class.getSimpleName();
    public final GoogleMap controller;
    public PendingRequest pendingRequest = null;

    public boolean isListening = false;
    public final LocationListener locationListener = new LocationTrackerListener(this);
    public LocationManager locationManager;
    public Location lastLocation;

    public static final long MIN_UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
    public static final long MAX_UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Older fixes count as stale, at 60000 ms.
     */
    private static final long STALE_LOCATION_THRESHOLD_MS = TimeUnit.MINUTES.toMillis(1);

    public LocationTracker(GoogleMap controller) {
        this.controller = controller;
    }

    private void applyEnabledState(boolean enabled) {
        try {
            controller.setMyLocationEnabled(enabled);
        } catch (SecurityException e) {
            // Ignored without location permission.
        }
    }

    public final void refreshEnabledState() {
        applyEnabledState(isListening);
    }

    public final void stopListening() {
        // Does nothing without a manager or when not listening.
        if (locationManager == null || !isListening) {
            return;
        }

        refreshEnabledState();
        try {
            locationManager.removeUpdates(locationListener);
        } catch (SecurityException e) {
            Log.w(TAG, "Failed to stop location listening (no permission)", e);
        }
        // Cleared even when removeUpdates failed for lack of permission.
        isListening = false;
    }

    /**
     * No previous fix, a new GPS fix, or a previous network fix means accept. Otherwise a fix is
     * accepted only when the previous one is over a minute old: 90 s old is accepted, 30 s old is
     * rejected.
     */
    public final boolean isBetterLocation(Location location) {
        if (lastLocation == null) {
            // A new location is always better than no location
            return true;
        }

        if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        if (lastLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        // Wall-clock now is compared with the fix's UTC time in milliseconds.
        long timeDelta = System.currentTimeMillis() - lastLocation.getTime();
        return timeDelta > STALE_LOCATION_THRESHOLD_MS;
    }
}
