package unnamed;

import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;

import com.google.android.gms.maps.model.LatLng;

/**
 * Camera-idle listener of an AddPointActivity: looks up the address of the map's centre.
 */
public final class AddPointHolder {
    public final AddPointActivity activity;

    public AddPointHolder(AddPointActivity activity) {
        this.activity = activity;
    }

    /** Reverse-geocodes the map's centre; the address reaches the activity through its AddressFragment. */
    public final void onCameraIdle() {
        new GeocodeTask(activity.pointFragment).execute(new LatLng[] {activity.map.getCameraPosition().target});
    }
}
