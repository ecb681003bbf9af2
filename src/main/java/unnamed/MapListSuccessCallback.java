/*
 * Handles one page of the map list. After the account and version checks, it indexes the locally
 * stored maps by server key, wraps each listed map into a MapResult, and adds it to the shared
 * mapsById. If the page carries a next-page token, it sends another MapListRequest with the same
 * accumulators. Only the last page calls syncMaps, so by then mapsById holds the maps from every
 * page.
 */
package unnamed;

import android.content.SyncStats;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A callback to be executed when a MapListRequest succeeds.
 */
final class MapListSuccessCallback implements ResultCallback {
  final AccountHistory auth;
  /**
   * Holds the account name from MapListRequest.create. The request's own key is kept in listKey
   * and reused for the further pages.
   */
  final String mapKey;
  final SharedPrefsStorage accountInfo;
  final SyncStats syncStats;
  final int listType;
  final Set mapIds;
  final Map mapsById;
  final MapSyncCallbacks syncer;
  final UserPrefs store;
  final String listKey;

  public MapListSuccessCallback(
      AccountHistory auth, String mapKey, SharedPrefsStorage accountInfo,
      SyncStats syncStats, UserPrefs store, MapSyncCallbacks syncer, String listKey,
      int listType, Set mapIds, Map mapsById) {
    this.auth = auth;
    this.mapKey = mapKey;
    this.accountInfo = accountInfo;
    this.syncStats = syncStats;
    this.store = store;
    this.syncer = syncer;
    this.listKey = listKey;
    this.listType = listType;
    this.mapIds = mapIds;
    this.mapsById = mapsById;
  }

  @Override
  public final void onSuccess(Object result) {
    MapListResponseProto responseProto = (MapListResponseProto) result;
    // Ignore the response if it's not for the current user.
    if (!SyncUtils.isSameAccount(auth, mapKey)) {
      String tag = MapListRequest.TAG;
      return;
    }

    // As in the other callbacks, a status of 0 becomes UNSPECIFIED before handleVersionResponse
    // sees it.
    int responseCode = StatusCode.forNumber(responseProto.statusCode);
    if (!SyncUtils.handleVersionResponse(
                accountInfo,
                responseCode == 0 ? StatusCode.UNSPECIFIED : responseCode,
                responseProto.versionStatus == null
                    ? StatusFlag.DEFAULT_INSTANCE : responseProto.versionStatus)) {
      String tag = MapListRequest.TAG;
      SyncUtils.countParseException(syncStats);
      // A rejected reply records the same error timestamp as a failed request and stops paging, so
      // syncMaps is not called.
      store.putLong("maplist.sync.error.timestamp", System.currentTimeMillis());
      return;
    }

    String tag = MapListRequest.TAG;
    String nextPageToken = responseProto.nextPageToken;
    MapListProto mapList = responseProto.mapList;
    if (mapList == null) {
      mapList = MapListProto.DEFAULT_INSTANCE;
    }

    // Index the locally stored maps by their remote key.
    HashMap mapsByRemoteKey = new HashMap<>();
    // Assumes syncer is a MapSyncAdapter; any other implementation throws ClassCastException.
    MapSyncAdapter syncManager = (MapSyncAdapter) syncer;
    MyMapsDao dao = syncManager.mapStore;
    int mapTableBase = MapTable.BASE;
    ArrayList localMaps = new ArrayList<>();
    Cursor cursor = null;
    try {
      // Null arguments read every stored map. The cursor is closed in finally even if reading a
      // row throws.
      cursor = dao.getMapCursor(null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        localMaps.ensureCapacity(cursor.getCount());
        do {
          localMaps.add(dao.readMap(cursor));
        } while (cursor.moveToNext());
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    for (MyMap map : (ArrayList<MyMap>) localMaps) {
      // Maps with a null or empty title, the field where the server key is kept, are left out of
      // the index.
      if (!ViewUtil.isNullOrEmpty(map.title)) {
        mapsByRemoteKey.put(map.title, map);
      }
    }
    // Primary maps are wrapped with 1 and secondary maps with 2. Both loops key by mapKey, so a
    // map that appears in both lists ends up with its secondary entry.
    for (MapIdentityProto mapInfo : (Iterable<MapIdentityProto>) mapList.primaryMaps) {
      int syncStatusBase = SyncStatus.BASE;
      MapResult entry = MapSyncAdapter.wrapMapInfo(mapInfo, mapsByRemoteKey, 1);
      mapsById.put(entry.mapData.mapKey, entry);
    }
    for (MapIdentityProto mapInfo : (Iterable<MapIdentityProto>) mapList.secondaryMaps) {
      int syncStatusBase = SyncStatus.BASE;
      MapResult entry = MapSyncAdapter.wrapMapInfo(mapInfo, mapsByRemoteKey, 2);
      mapsById.put(entry.mapData.mapKey, entry);
    }

    // Request the next page if the server returned a page token for it.
    if (!ViewUtil.isNullOrEmpty(nextPageToken)) {
      // The same mapIds and mapsById are passed on, so pages build up in one map until a page
      // comes back with no page token.
      VolleyImages.addRequest(
          MapListRequest.create(
              listKey, listType, nextPageToken, syncStats, mapIds, mapsById, syncer,
              syncManager.prefStore, syncManager.statusTracker, syncManager.accountNameProvider));
      // Returning here leaves the syncMaps call to the page that comes back with no token.
      return;
    }
    syncManager.syncMaps(listKey, syncStats, mapIds, mapsById, listType);
  }
}
