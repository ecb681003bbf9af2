/*
 * Handles fused-location updates for the map whose id is stored in preferences, and posts
 * notifications when the user leaves or returns to a geofenced path, or enters or leaves geofenced
 * polygons. Path and polygon feature ids come from string sets in preferences and are resolved
 * through the map store. The last on-path flag and the set of occupied polygons are also kept in
 * preferences, so each update is compared with the previous one and only a change notifies.
 * onCreate sets both stores before any intent is handled.
 */
package com.google.android.apps.mymaps.geofence;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.google.android.apps.mymaps.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.PointListProto;
import unnamed.FeatureTextHelper;
import unnamed.GeometryUtil;
import unnamed.MapShareHelper;
import unnamed.MapStoreFactory;
import unnamed.MyMapsDao;
import unnamed.ParcelableMapData;
import unnamed.PolygonProto;
import unnamed.PrefsFactory;
import unnamed.PrefsStore;
import unnamed.UserPrefs;

public class GeofenceMonitoringIntentService extends IntentService {
    private static final String TAG = GeofenceMonitoringIntentService.class.getSimpleName();
    private UserPrefs preferences;
    private MyMapsDao mapStore;

    public GeofenceMonitoringIntentService() {
        super(TAG);
    }

    /**
     * "true != entered" picks the left message when entered is false; the text is filled with the
     * joined feature names and the map's description.
     */
    private final String getTransitionMessage(long mapId, boolean entered, Set names) {
        return getString(true != entered ? R.string.geofence_monitor_left : R.string.geofence_monitor_entered, FeatureTextHelper.joinFeatureNames(this, names), mapStore.getMap(mapId).description);
    }

    /**
     * featureId is -1 when no single feature applies; both callers pass PATTERN_MS and their own
     * type code.
     */
    private final void sendNotification(long mapId, long featureId, String message, int type) {
        MapShareHelper.showMapNotification(this, message, mapId, featureId, FeatureTextHelper.PATTERN_MS, type);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        mapStore = MapStoreFactory.getMapStore(this);
        preferences = PrefsFactory.getPrefs(this);
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Intents without the fused provider's location extra are logged and dropped.
        if (!intent.hasExtra("com.google.android.location.LOCATION")) {
            Log.e(GeofenceMonitoringIntentService.TAG, "Intent was not sent by the FusedLocationProviderApi");
            return;
        }
        // -1 is the marker for no geofenced map.
        long mapId = preferences.getLong("geofenced.map.id", -1L);
        if (mapId == -1L) {
            Log.e(GeofenceMonitoringIntentService.TAG, "ID of geofenced map is not set.");
            return;
        }
        Location location = (Location) intent.getParcelableExtra("com.google.android.location.LOCATION");
        if (location == null) {
            Log.e(GeofenceMonitoringIntentService.TAG, "No locations are available.");
            return;
        }
        PrefsStore prefs = preferences;
        MyMapsDao dao = mapStore;
        List polylines = new ArrayList();
        // Ids are parsed as longs, so a non-numeric entry throws NumberFormatException; ids with
        // no stored feature are skipped.
        for (String id : (Set<String>) prefs.getStringSet("geofenced.polylines")) {
            ParcelableMapData feature = dao.getFeature(Long.parseLong(id));
            if (feature != null) {
                polylines.add(feature);
            }
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        Iterator iterator = polylines.iterator();
        boolean inside;
        // inside becomes true as soon as any line of any path feature has the location within the
        // 50.0 tolerance given to isOnPath. When a feature's lines run out, continue outer moves
        // to the next feature. It stays false only after all are checked, including when there are
        // none.
        outer:
        while (true) {
            if (!iterator.hasNext()) {
                inside = false;
                break;
            }
            Iterator pointIterator = ((ParcelableMapData) iterator.next()).styleData.lines.iterator();
            do {
                if (!pointIterator.hasNext()) {
                    continue outer;
                }
            } while (!GeometryUtil.isOnPath(latLng, FeatureTextHelper.toLatLngList((PointListProto) pointIterator.next()), 50.0));
            inside = true;
            break;
        }
        // Notifies only when the on-path state differs from the stored flag. Example: stored
        // false, now on a path, so "back on" is sent and the flag becomes true; the next on-path
        // update sends nothing.
        if (inside != preferences.getBoolean("on.path.previously")) {
            sendNotification(mapId, -1L, getString(inside ? R.string.path_back_on : R.string.path_left), 4);
            preferences.putBoolean("on.path.previously", inside);
        }
        PrefsStore prefs2 = preferences;
        MyMapsDao dao2 = mapStore;
        List polygons = new ArrayList();
        for (String id : (Set<String>) prefs2.getStringSet("geofenced.polygons")) {
            ParcelableMapData feature = dao2.getFeature(Long.parseLong(id));
            if (feature != null) {
                polygons.add(feature);
            }
        }
        // With no polygon features this whole block is skipped, so the stored occupied set keeps
        // its old contents.
        if (!polygons.isEmpty()) {
            Set occupied = new HashSet();
            for (ParcelableMapData polygon : (List<ParcelableMapData>) polygons) {
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                // A point is inside a polygon when it lies in the outer ring and in none of its holes.
                ringLoop:
                for (PolygonProto ring : (Iterable<PolygonProto>) polygon.styleData.polygons) {
                    PointListProto outerRing = ring.outerRing;
                    // A missing outer ring falls back to the default PointListProto instance.
                    if (outerRing == null) {
                        outerRing = PointListProto.DEFAULT_INSTANCE;
                    }
                    if (GeometryUtil.containsLocation(point, FeatureTextHelper.toLatLngList(outerRing))) {
                        Iterator pointIterator = ring.holes.iterator();
                        while (pointIterator.hasNext()) {
                            if (GeometryUtil.containsLocation(point, FeatureTextHelper.toLatLngList((PointListProto) pointIterator.next()))) {
                                // Inside a hole, so this part does not count and the next part of
                                // the polygon is tried.
                                continue ringLoop;
                            }
                        }
                        // The id is recorded once, and break stops checking the polygon's
                        // remaining parts.
                        occupied.add(Long.toString(polygon.id));
                        break;
                    }
                }
            }
            Set previous = preferences.getStringSet("occupied.polygons");
            // Entries win: if anything was entered, only the enter message is sent even if
            // something was also left. A feature id is given only for exactly one change. Example:
            // previous {"7"}, now {"7","9"} gives added {"9"}, an enter message and featureId 9.
            if (!previous.equals(occupied)) {
                Set removed = new HashSet(previous);
                Set added = new HashSet(occupied);
                removed.removeAll(occupied);
                added.removeAll(previous);
                String message;
                long featureId;
                if (!added.isEmpty()) {
                    message = getTransitionMessage(mapId, true, added);
                    if (added.size() == 1) {
                        featureId = Long.parseLong((String) added.iterator().next());
                    } else {
                        featureId = -1L;
                    }
                } else {
                    message = getTransitionMessage(mapId, false, removed);
                    if (removed.size() != 1) {
                        featureId = -1L;
                    } else {
                        featureId = Long.parseLong((String) removed.iterator().next());
                    }
                }
                sendNotification(mapId, featureId, message, 5);
                // The stored set is replaced by clearing it and then adding the new contents.
                preferences.remove("occupied.polygons");
                preferences.addAllToSet("occupied.polygons", occupied);
                return;
            }
        }
    }
}
