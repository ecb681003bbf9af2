/*
 * Handles a successful map update response. It stops if the current account is no longer the one
 * named for the request, marks the pending keys as save-in-progress, then checks the response
 * status and version flags. When the check passes, it hands the server update to the listener for
 * merging. When it fails, it counts a parse exception in the sync stats and skips the merge.
 */
package unnamed;

import android.content.SyncStats;

import java.util.List;

final class ResultHandler implements ResultCallback {
  final AccountHistory accountHistory;
  final String accountName;
  final UserPrefs prefStore;
  final long mapId;
  final List pendingKeys;
  final SharedPrefsStorage statusTracker;
  final SyncStats syncStats;
  final MapUpdateResultListener listener;

  @Override
  public final void onSuccess(Object result) {
    MapUpdateResponseProto map = (MapUpdateResponseProto) result;
    if (!SyncUtils.isSameAccount(accountHistory, accountName)) {
      return;
    }
    MapAddRequest.markSaveInProgress(prefStore, mapId, pendingKeys);
    int status = StatusCode.forNumber(map.statusCode);
    // Status 0 is read as unset and replaced by the default before the version check.
    int resolvedStatus = status == 0 ? StatusCode.DEFAULT_VALUE : status;
    StatusFlag extra = map.versionStatus;
    if (!SyncUtils.handleVersionResponse(statusTracker, resolvedStatus,
        extra == null ? StatusFlag.DEFAULT_INSTANCE : extra)) {
      SyncUtils.countParseException(syncStats);
      return;
    }
    MapDataProto updateResult = map.updateResult;
    // A missing updateResult is passed on as the default instance, so the listener is not handed
    // null.
    listener.onUpdateResult(mapId, updateResult == null ? MapDataProto.DEFAULT_INSTANCE : updateResult);
  }

  public ResultHandler(AccountHistory accountHistory, String accountName, UserPrefs prefStore,
                       long mapId, List pendingKeys, SharedPrefsStorage statusTracker,
                       SyncStats syncStats, MapUpdateResultListener listener) {
    this.accountHistory = accountHistory;
    this.accountName = accountName;
    this.prefStore = prefStore;
    this.mapId = mapId;
    this.pendingKeys = pendingKeys;
    this.statusTracker = statusTracker;
    this.syncStats = syncStats;
    this.listener = listener;
  }
}
