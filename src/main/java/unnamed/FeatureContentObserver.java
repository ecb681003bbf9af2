package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import java.util.List;

/**
 * Content observer that forwards the new track points of a map to a {@link FeatureListener}
 * in batches.
 */
public final class FeatureContentObserver extends ContentObserver {
  private final MyMapsDao database;
  private final FeatureListener listener;
  private final long mapId;
  private MapLocation lastFeature;
  private int batchSize;
  private int batchCount;
  private int featureCount;
  private double totalDistance;

  public FeatureContentObserver(
      Handler handler, FeatureListener listener, Context context, long mapId) {
    super(handler);
    this.database = MapStoreFactory.getMapStore(context);
    this.listener = listener;
    this.mapId = mapId;

    // Calculate the batch size if there are more than 5000 locations in the database.
    int trackPoints = database.getTrackPoints(mapId).size();
    // Points are forwarded one in every batchSize. Example: 12000 points gives 12000 / 5000 + 1 =
    // 3. Under 5000 points gives 1, so every point is forwarded.
    this.batchSize = trackPoints / 5000 + 1;
  }

  @Override
  public void onChange(boolean selfChange) {
    // Query only the locations after the last feature that we have.
    String[] args;
    String where;
    // The first change reads every point of the map. Later changes read only rows whose _id
    // exceeds lastFeature.time.
    if (lastFeature == null) {
      args = new String[] { Long.toString(mapId) };
      where = "map_id=?";
    } else {
      args = new String[] {
          Long.toString(mapId), Long.toString(lastFeature.time) };
      where = "map_id=? AND _id>?";
    }

    // Process all of the new features.
    Cursor locationsCursor = null;
    try {
      // Get the new locations.
      locationsCursor = database.queryTrackPointCursor(
          where, args);

      // Process each location.
      for (int i = 0; i < locationsCursor.getCount(); i++) {
        // Collect information about this location.
        locationsCursor.moveToPosition(i);
        MapLocation location = database.readTrackPoint(locationsCursor);
        if (lastFeature != null) {
          // The distance adds up over every point read, including points that are not forwarded.
          double d = Math.abs(location.location.distanceTo(lastFeature.location));
          totalDistance += d;
        }

        lastFeature = location;

        // Call back.
        if (featureCount % batchSize == 0) {
          // After 5000 forwarded points the batch size grows by one, and the whole track is resent
          // from onBegin with the coarser step.
          if (batchCount >= 5000) {
            // Recalculate the batch size and start from the beginning.
            batchSize++;
            List list = database.getTrackPoints(mapId);
            listener.onBegin();
            batchCount = 0;
            for (int j = 0; j < list.size(); j++) {
              if (j % batchSize == 0) {
                listener.onFeature((MapLocation) list.get(j), totalDistance);
                batchCount++;
              }
            }
          }

          listener.onFeature(location, totalDistance);
          // Recomputed from featureCount so the count matches the current batch size.
          batchCount = featureCount / batchSize;
        }

        // Increment our feature count.
        featureCount++;
      }
    } finally {
      // Closed even when reading a point throws.
      if (locationsCursor != null) {
        locationsCursor.close();
      }
    }
  }
}
