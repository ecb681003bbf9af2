// Stand-in for the location library's GeofencingEvent.
package com.google.android.gms.location;

import com.google.android.gms.location.internal.ParcelableGeofence;

import java.util.List;

public final class GeofencingEvent {
    public final int errorCode;
    public final int transition;
    public final List<ParcelableGeofence> geofences;

    /**
     * Public here; the library makes events only through GeofencingEvent.fromIntent.
     */
    public GeofencingEvent(int errorCode, int transition, List<ParcelableGeofence> geofences) {
        this.errorCode = errorCode;
        this.transition = transition;
        this.geofences = geofences;
    }
}
