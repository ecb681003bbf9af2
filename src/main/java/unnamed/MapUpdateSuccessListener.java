/*
 * Finishes a map update after a successful response. The reply is used only if the account
 * captured at request time is still current. The code then releases in-progress add markers,
 * records the version status through SyncUtils.handleVersionResponse, and passes the returned map
 * data to listener when the server status is OK. Unlike the error path, it does not restore the
 * modified and deleted ids.
 */
package unnamed;

import android.content.SyncStats;

import java.util.Map;

/*
 * Handles a successful server response to a local {@link MyMap} update.
 */
final class MapUpdateSuccessListener implements ResultCallback {
  final AccountHistory account;
  final String accountName;
  final UserPrefs syncStore;
  final long mapId;
  final LayerChanges changes;
  final Map<Long, FeatureChanges> layerChanges;
  final SharedPrefsStorage prefs;

  @Override
  public final void onSuccess(Object response) {
    MapUpdateResponseProto result = (MapUpdateResponseProto) response;
    if (!SyncUtils.isSameAccount(account, accountName)) {
      // The account changed while the request was running; the response is dropped.
      return;
    }
    // Released even when the status check below fails, so a later create no longer skips these
    // layers and features.
    MapUpdateRequest.clearInProgressAdds(syncStore, mapId, changes, layerChanges);

    int responseStatus = StatusCode.forNumber(result.statusCode);
    int status = responseStatus == 0 ? StatusCode.DEFAULT_VALUE : responseStatus;
    StatusFlag versionStatus = result.versionStatus;
    // A non-OK status is counted as a parse exception and skips the listener; the sets create
    // removed stay cleared.
    if (!SyncUtils.handleVersionResponse(prefs, status, versionStatus == null ? StatusFlag.DEFAULT_INSTANCE : versionStatus)) {
      SyncUtils.countParseException(stats);
      return;
    }
    MapDataProto updateResult = result.updateResult;
    listener.onUpdateResult(mapId, updateResult == null ? MapDataProto.DEFAULT_INSTANCE : updateResult);
  }
  final SyncStats stats;
  final MapUpdateResultListener listener;

  public MapUpdateSuccessListener(AccountHistory account, String accountName, UserPrefs syncStore,
      long mapId, LayerChanges changes,
      Map<Long, FeatureChanges> layerChanges, SharedPrefsStorage prefs,
      SyncStats stats, MapUpdateResultListener listener) {
    this.account = account;
    this.accountName = accountName;
    this.syncStore = syncStore;
    this.mapId = mapId;
    this.changes = changes;
    this.layerChanges = layerChanges;
    this.prefs = prefs;
    this.stats = stats;
    this.listener = listener;
  }
}
