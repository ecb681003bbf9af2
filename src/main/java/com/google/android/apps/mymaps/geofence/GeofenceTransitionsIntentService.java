/*
 * Receives geofence transition intents from Play services location and posts a notification naming
 * the features of the geofenced map that were entered or exited. It rebuilds a GeofencingEvent
 * from the raw extras: error code, transition, and a geofence list sent as parcel byte arrays. It
 * drops errors and any transition other than enter or exit, then uses the request ids as feature
 * ids. onCreate sets the map store and preferences.
 */
package com.google.android.apps.mymaps.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.util.Log;

import com.google.android.apps.mymaps.R;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.internal.ParcelableGeofence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.FeatureTextHelper;
import unnamed.MapShareHelper;
import unnamed.MapStoreFactory;
import unnamed.MyMapsDao;
import unnamed.PrefsFactory;
import unnamed.UserPrefs;

public class GeofenceTransitionsIntentService extends IntentService {
    /**
     * Two-entry timing array given to showMapNotification where the monitoring service passes
     * PATTERN_MS.
     */
    private static final long[] vibratePattern = {0L, 1000L};
    private static final String TAG = GeofenceTransitionsIntentService.class.getSimpleName();
    private MyMapsDao mapStore;
    private UserPrefs preferences;

    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mapStore = MapStoreFactory.getMapStore(this);
        preferences = PrefsFactory.getPrefs(this);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Without a geofenced map (-1), the handler skips straight to logging an error.
        long mapId = preferences.getLong("geofenced.map.id", -1L);
        if (mapId != -1L) {
            GeofencingEvent event = null;
            if (intent != null) {
                // -1 is the default meaning no error, which the check below relies on.
                int errorCode = intent.getIntExtra("gms_error_code", -1);
                int transition = intent.getIntExtra("com.google.android.location.intent.extra.transition", -1);
                // Keeps 1, 2 and 4 (enter, exit and dwell in the Geofence constants) and turns
                // every other value into -1.
                if (transition != -1) {
                    if (transition != 1 && transition != 2) {
                        if (transition == 4) {
                            transition = 4;
                        } else {
                            transition = -1;
                        }
                    }
                }
                // Each entry is a marshalled ParcelableGeofence. It is unmarshalled into a fresh
                // Parcel, rewound to position 0 before reading and recycled afterwards. A missing
                // extra leaves the list null.
                ArrayList serializableExtra = (ArrayList) intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list");
                ArrayList<ParcelableGeofence> geofenceList = null;
                if (serializableExtra != null) {
                    geofenceList = new ArrayList(serializableExtra.size());
                    int size = serializableExtra.size();
                    for (int i = 0; i < size; i++) {
                        byte[] bytes = (byte[]) serializableExtra.get(i);
                        Parcel parcel = Parcel.obtain();
                        parcel.unmarshall(bytes, 0, bytes.length);
                        parcel.setDataPosition(0);
                        ParcelableGeofence geofence = (ParcelableGeofence) ParcelableGeofence.CREATOR.createFromParcel(parcel);
                        parcel.recycle();
                        geofenceList.add(geofence);
                    }
                }
                Location location = (Location) intent.getParcelableExtra("com.google.android.location.intent.extra.triggering_location");
                event = new GeofencingEvent(errorCode, transition, geofenceList);
            }
            // Known service error codes 1000 to 1002 get specific log messages, and any other code
            // gets a generic one; nothing is notified.
            if (event.errorCode != -1) {
                String tag = TAG;
                int errorCodeValue = event.errorCode;
                long[] pattern = FeatureTextHelper.PATTERN_MS;
                String errorMessage;
                if (errorCodeValue == 1000) {
                    errorMessage = "Geofence service is not available now.";
                } else if (errorCodeValue == 1001) {
                    errorMessage = "Too many geofences have been registered";
                } else if (errorCodeValue == 1002) {
                    errorMessage = "Too many PendingIntents provided to addGeofences() call";
                } else {
                    errorMessage = "Unknown error, geofence service not available";
                }
                Log.e(tag, errorMessage);
                return;
            }
            int transition = event.transition;
            // Dwell (4) and unrecognised transitions (-1) are logged and ignored.
            if (transition != 1 && transition != 2) {
                Log.e(TAG, "Unexpected geofence transition detected.");
                return;
            }
            List geofenceList = event.geofences;
            Set ids = new HashSet();
            // Request ids are used as feature ids for the name lookup, so they are expected to be
            // numeric.
            for (ParcelableGeofence geofence : (List<ParcelableGeofence>) geofenceList) {
                ids.add(geofence.getRequestId());
            }
            // With exactly one geofence its request id becomes the feature id (for example "42"
            // gives 42); otherwise -1 is passed. The notification type is 3.
            MapShareHelper.showMapNotification(this, getString(transition != 1
                ? R.string.geofence_transition_exit : R.string.geofence_transition_enter, FeatureTextHelper.joinFeatureNames(this, ids), mapStore.getMap(mapId).description), mapId, geofenceList.size() == 1
                ? Long.parseLong(((ParcelableGeofence) geofenceList.get(0)).getRequestId()) : -1L, vibratePattern, 3);
            return;
        }
        Log.e(TAG, "ID of geofenced map is not set.");
    }
}
