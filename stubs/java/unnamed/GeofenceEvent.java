// Stand-in for the location library's GeofencingEvent.
package unnamed;

import com.google.android.gms.location.internal.ParcelableGeofence;

import java.util.List;

public final class GeofenceEvent {
    public final int errorCode;
    public final int transition;
    public final List<ParcelableGeofence> geofences;

    public GeofenceEvent(int errorCode, int transition, List<ParcelableGeofence> geofences) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.geofences = geofences;
    }
}
