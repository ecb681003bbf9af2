/*
 * Persists each location update from Google Play services location as a row for the map whose id
 * GpsService holds. onLocationChanged wraps the fix in a MapLocation tagged with service.mapId.
 * toContentValues flattens that into columns, and the row is inserted through the DAO's
 * ContentResolver at MyMapsLocationsContract.CONTENT_URI. Both service.mapId and service.dao are
 * read on every callback, so they must be set before updates arrive.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.location.Location;
import android.net.Uri;

import com.google.android.apps.mymaps.services.tracking.GpsService;
import com.google.android.gms.location.LocationListener;

public final class GpsLocationListener implements LocationListener {
    final GpsService service;

    @Override
    public final void onLocationChanged(Location location) {
        MapLocation newPoint = new MapLocation();
        newPoint.location = location;
        // mapId is read at each callback, so changing service.mapId sends later points to the new
        // map.
        newPoint.mapId = service.mapId;

        MyMapsDao myMapsDao = service.dao;
        ContentResolver resolver = myMapsDao.resolver;
        Uri locationUri = resolver.insert(MyMapsLocationsContract.CONTENT_URI, toContentValues(newPoint));
        ContentUris.parseId(locationUri);
    }

    public GpsLocationListener(GpsService service) {
        this.service = service;
    }

    /**
     * Maps a MapLocation onto the location table's columns. Latitude and longitude pass through
     * FeatureUtils.toE6 and are stored as Integer. Optional readings the Location lacks (accuracy,
     * altitude, bearing, speed) are written as explicit NULLs rather than left out of the values.
     */
    private static ContentValues toContentValues(MapLocation mapLocation) {
        ContentValues values = new ContentValues();
        values.put("map_id", Long.valueOf(mapLocation.mapId));
        Location location = mapLocation.location;
        if (location != null) {
            values.put("latitude", Integer.valueOf(FeatureUtils.toE6(location.getLatitude())));
            values.put("longitude", Integer.valueOf(FeatureUtils.toE6(location.getLongitude())));
            values.put("time", Long.valueOf(location.getTime()));
            if (location.hasAccuracy()) {
                values.put("accuracy", Float.valueOf(location.getAccuracy()));
            } else {
                values.putNull("accuracy");
            }

            if (location.hasAltitude()) {
                values.put("altitude", Double.valueOf(location.getAltitude()));
            } else {
                values.putNull("altitude");
            }

            if (location.hasBearing()) {
                values.put("bearing", Float.valueOf(location.getBearing()));
            } else {
                values.putNull("bearing");
            }

            if (location.hasSpeed()) {
                values.put("speed", Float.valueOf(location.getSpeed()));
            } else {
                values.putNull("speed");
            }

        } else {
            // A null location still yields a row keyed by map_id, with every measurement column
            // NULL.
            values.putNull("latitude");
            values.putNull("longitude");
            values.putNull("time");
            values.putNull("accuracy");
            values.putNull("altitude");
            values.putNull("bearing");
            values.putNull("speed");
        }
        return values;
    }
}
