/*
 * Handles a map delete reply. The reply is ignored if the current account differs from the one
 * recorded at create time. It is counted as a parse exception if SyncUtils.handleVersionResponse
 * rejects its status. Neither outcome touches the "map.deleted" set, so a rejected reply does not
 * restore the entry that create removed.
 */
package unnamed;

import android.content.SyncStats;

/**
 * A callback to be executed when a MapDeleteRequest succeeds.
 */
final class MapDeleteSuccessCallback implements ResultCallback {
  final AccountHistory auth;
  /**
   * Holds the account name passed in by MapDeleteRequest.create.
   */
  final String mapKey;
  final SharedPrefsStorage accountInfo;
  final String mapId;
  final SyncStats syncStats;

  public MapDeleteSuccessCallback(AccountHistory auth, String mapKey, SharedPrefsStorage accountInfo, String mapId, SyncStats syncStats) {
    this.auth = auth;
    this.mapKey = mapKey;
    this.accountInfo = accountInfo;
    this.mapId = mapId;
    this.syncStats = syncStats;
  }

  @Override
  public final void onSuccess(Object result) {
    MapDeleteResponseProto responseProto = (MapDeleteResponseProto) result;
    // Ignore the response if it's not for the current user.
    if (!SyncUtils.isSameAccount(auth, mapKey)) {
      String tag = MapDeleteRequest.TAG;
      return;
    }

    // Same normalization as the other callbacks: a status of 0 becomes UNSPECIFIED, and a missing
    // versionStatus becomes the default instance.
    int responseCode = StatusCode.forNumber(responseProto.statusCode);
    if (!SyncUtils.handleVersionResponse(
        accountInfo,
        responseCode == 0 ? StatusCode.UNSPECIFIED : responseCode,
        responseProto.versionStatus == null ? StatusFlag.DEFAULT_INSTANCE : responseProto.versionStatus)) {
      String tag = MapDeleteRequest.TAG;
      String mapIdText = String.valueOf(mapId);
      if (mapIdText.length() != 0) {
        "Invalid server response when deleting a map on server:".concat(mapIdText);
      } else {
        new String("Invalid server response when deleting a map on server:");
      }
      SyncUtils.countParseException(syncStats);
      return;
    }
    String tag = MapDeleteRequest.TAG;
    String mapIdText = String.valueOf(mapId);
    if (mapIdText.length() != 0) {
      "Successfully deleted a map on server:".concat(mapIdText);
      return;
    }
    new String("Successfully deleted a map on server:");
  }
}
