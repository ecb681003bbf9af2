/*
 * On a failed map delete, logs the error, counts it in the sync stats, and puts the map's server
 * id back into the "map.deleted" set that MapDeleteRequest.create removed it from.
 */
package unnamed;

import android.content.SyncStats;
import android.util.Log;

/**
 * A callback to be executed when a MapDeleteRequest encounters an error.
 */
final class MapDeleteFailureCallback implements FailureCallback {
  /**
   * The same string is used in the log message and as the set entry.
   */
  final String mapId;
  final SyncStats syncStats;
  final UserPrefs store;

  public MapDeleteFailureCallback(String mapId, SyncStats syncStats, UserPrefs store) {
    this.mapId = mapId;
    this.syncStats = syncStats;
    this.store = store;
  }

  @Override
  public final void onFailure(VolleyError e) {
    Log.e(
        MapDeleteRequest.TAG,
        new StringBuilder(42).append("Error deleting a map on server:").append(mapId).toString(),
        e);
    SyncUtils.countSyncException(syncStats, e);
    MapDeleteRequest.markDeleted(store, mapId);
  }
}
