/*
 * On a failed map list request, logs and counts the error and stores the current time under
 * "maplist.sync.error.timestamp". If the server answered with HTTP 404, it also stores the
 * NOT_FOUND version status, one below its enum number, as the account's "version.status.code".
 */
package unnamed;

import android.content.SyncStats;
import android.util.Log;

/**
 * A callback to be executed when a MapListRequest encounters an error.
 */
final class MapListFailureCallback implements FailureCallback {
  final SyncStats syncStats;
  final UserPrefs store;
  final SharedPrefsStorage accountInfo;

  public MapListFailureCallback(SyncStats syncStats, UserPrefs store, SharedPrefsStorage accountInfo) {
    this.syncStats = syncStats;
    this.store = store;
    this.accountInfo = accountInfo;
  }

  @Override
  public final void onFailure(VolleyError e) {
    Log.e(MapListRequest.TAG, "Error requesting map list from server", e);
    SyncUtils.countSyncException(syncStats, e);
    // Every failure writes the same timestamp key that MapListSuccessCallback writes for a
    // rejected reply.
    store.putLong("maplist.sync.error.timestamp", System.currentTimeMillis());
    // A failure without an HTTP response, such as a network error, has a null response and skips
    // this branch.
    if (e.response != null && e.response.statusCode == 404) {
      int versionStatus = VersionStatusEnum.NOT_FOUND;
      int versionStatusValue = versionStatus - 1;
      if (versionStatus == 0) {
        throw null;
      }
      accountInfo.putInt("version.status.code", versionStatusValue);
      return;
    }
  }
}
