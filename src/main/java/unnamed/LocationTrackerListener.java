package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * Feeds location updates into LocationTracker: accepted fixes become lastLocation, and the camera
 * pans to them over 750 ms without a zoom change; provider and status callbacks are ignored.
 */
final class LocationTrackerListener implements LocationListener {
    final LocationTracker tracker;

    @Override
    public final void onLocationChanged(Location location) {
        if (!tracker.isBetterLocation(location)) {
            return;
        }
        // Stored before the camera move so the next fix is compared with this one.
        tracker.lastLocation = location;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        // No callback is needed when the animation ends.
        tracker.controller.animateCamera(cameraUpdate, 750, null);
    }

    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onProviderEnabled(String s) {
    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {
    }

    public LocationTrackerListener(LocationTracker tracker) {
        this.tracker = tracker;
    }
}
