/*
 * Restores the sync bookkeeping after a map update fails. The error is logged and counted into
 * SyncStats, and in-progress add markers are released. markSynced then puts back the modified and
 * deleted ids that MapUpdateRequest.create removed from the prefs, so the next create sees them
 * again.
 */
package unnamed;

import android.content.SyncStats;
import android.util.Log;

import java.util.Map;

/**
 * Handles an error response from the server to a local
 * {@link MyMap} update.
 *
 */
final class MapUpdateErrorListener implements FailureCallback {
  final long mapId;

  @Override
  public final void onFailure(VolleyError error) {
    Log.e(MapUpdateRequest.TAG,
        new StringBuilder(51).append("Error updating a map to server:").append(mapId).toString(),
        error);
    SyncUtils.countSyncException(stats, error);
    MapUpdateRequest.clearInProgressAdds(syncStore, mapId, changes, layerChanges);
    MapUpdateRequest.markSynced(syncStore, mapId, changes, layerChanges);
  }
  final SyncStats stats;
  final UserPrefs syncStore;
  final LayerChanges changes;
  final Map<Long, FeatureChanges> layerChanges;

  public MapUpdateErrorListener(long mapId, SyncStats stats,
      UserPrefs syncStore, LayerChanges changes,
      Map<Long, FeatureChanges> layerChanges) {
    this.mapId = mapId;
    this.stats = stats;
    this.syncStore = syncStore;
    this.changes = changes;
    this.layerChanges = layerChanges;
  }
}
