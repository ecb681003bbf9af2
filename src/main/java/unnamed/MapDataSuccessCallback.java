/*
 * Handles a map data reply. The reply is dropped if the current account differs from the one
 * recorded when the request was created. It is counted as a parse exception if
 * SyncUtils.handleVersionResponse rejects its status. Otherwise it is passed, together with the
 * map's row id, to the listener.
 */
package unnamed;

import android.content.SyncStats;

/**
 * A callback to be executed when a MapDataRequest succeeds.
 */
final class MapDataSuccessCallback implements ResultCallback {
  final AccountHistory auth;
  /**
   * Holds the account name passed in by MapDataRequest.create, not a map key.
   */
  final String mapKey;
  final SharedPrefsStorage accountInfo;
  final long mapId;
  final SyncStats syncStats;
  final MapUpdateResultListener syncListener;

  public MapDataSuccessCallback(AccountHistory auth, String mapKey, SharedPrefsStorage accountInfo, long mapId, SyncStats syncStats, MapUpdateResultListener syncListener) {
    this.auth = auth;
    this.mapKey = mapKey;
    this.accountInfo = accountInfo;
    this.mapId = mapId;
    this.syncStats = syncStats;
    this.syncListener = syncListener;
  }

  @Override
  public final void onSuccess(Object result) {
    MapDataResponseProto responseProto = (MapDataResponseProto) result;
    // Ignore the response if it's not for the current user.
    if (!SyncUtils.isSameAccount(auth, mapKey)) {
      String tag = MapDataRequest.TAG;
      return;
    }

    // Before the check, a status of 0 is replaced by StatusCode.UNSPECIFIED and a missing
    // versionStatus by the default instance.
    int responseCode = StatusCode.forNumber(responseProto.statusCode);
    if (!SyncUtils.handleVersionResponse(
        accountInfo,
        responseCode == 0 ? StatusCode.UNSPECIFIED : responseCode,
        responseProto.versionStatus == null ? StatusFlag.DEFAULT_INSTANCE : responseProto.versionStatus)) {
      String tag = MapDataRequest.TAG;
      SyncUtils.countParseException(syncStats);
      return;
    }
    String tag = MapDataRequest.TAG;
    // A missing map becomes the default instance, so the listener never receives null.
    syncListener.onUpdateResult(
        mapId,
        responseProto.map == null ? MapDataProto.DEFAULT_INSTANCE : responseProto.map);
  }
}
