package unnamed;

import android.content.SyncStats;
import android.util.Log;

/**
 * A callback to be executed when a MapDataRequest encounters an error.
 */
final class MapDataFailureCallback implements FailureCallback {
  final long mapId;
  final SyncStats syncStats;
  final MapUpdateResultListener syncListener;

  public MapDataFailureCallback(long mapId, SyncStats syncStats, MapUpdateResultListener syncListener) {
    this.mapId = mapId;
    this.syncStats = syncStats;
    this.syncListener = syncListener;
  }

  /**
   * Only a ClientError changes the stored map; other failures are just logged and
   * counted. A map no longer in the dao is skipped.
   */
  @Override
  public final void onFailure(VolleyError e) {
    Log.e(
        MapDataRequest.TAG,
        new StringBuilder(59)
            .append("Error requesting map data from server: ")
            .append(mapId)
            .toString(),
        e);
    SyncUtils.countSyncException(syncStats, e);
    // On this error type, set the stored map's sync status to 4.
    if (e instanceof ClientError) {
      // Assumes the listener is a MapSyncAdapter; any other type throws ClassCastException.
      MapSyncAdapter syncManager = (MapSyncAdapter) syncListener;
      MyMap map = syncManager.mapStore.getMap(mapId);
      if (map != null) {
        int syncStatusBase = SyncStatus.BASE;
        map.type = 4;
        syncManager.mapStore.updateMap(map);
        return;
      }
    }
  }
}
