package unnamed;

import android.content.SyncStats;
import android.util.Log;

import java.util.List;

/**
 * A callback to be executed when a MapAddRequest encounters an error.
 */
final class MapAddFailureCallback implements FailureCallback {
  final long mapId;
  final SyncStats syncStats;
  final UserPrefs store;
  final List layers;

  public MapAddFailureCallback(
         long mapId, SyncStats syncStats, UserPrefs store, List layers) {
    this.mapId = mapId;
    this.syncStats = syncStats;
    this.store = store;
    this.layers = layers;
  }

  /**
   * On failure, logs and counts the error and clears this map's save-in-progress markers, so a
   * later MapAddRequest.create for the map is no longer refused.
   */
  @Override
  public final void onFailure(VolleyError e) {
    Log.e(
        MapAddRequest.TAG,
        new StringBuilder(49).append("Error adding a map to server:").append(mapId).toString(),
        e);
    SyncUtils.countSyncException(syncStats, e);
    // Mark the map, its layers, and the features of those layers all as un-saved.
    MapAddRequest.markSaveInProgress(store, mapId, layers);
  }
}
