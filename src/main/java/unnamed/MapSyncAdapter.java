/*
 * Runs the account's map sync with the server. onPerformSync gets an auth token for the account
 * recorded in AccountHistory, then either queues one request for a single map named in the extras,
 * or queues delete requests for locally deleted maps plus a map list request. syncMaps takes a
 * server map list and reconciles local rows of one sharing status against it: it queues uploads
 * for stale local maps, bulk inserts maps new to this device, uploads maps not yet on the server
 * and prunes stale pending-change keys. onUpdateResult takes a server map update and merges its
 * layers and features into the local store by name and position. Pref sets such as map.modified,
 * layer.deleted and feature.modified are shared with the request classes and decide where local
 * edits win over server data.
 */
package unnamed;

import android.accounts.Account;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.content.SyncStats;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Passes itself as the callback to the request objects it creates.
 */
public final class MapSyncAdapter extends AbstractThreadedSyncAdapter implements
    MapUpdateResultListener,
    MapSyncCallbacks {
  private static final String TAG = MapSyncAdapter.class.getSimpleName();
  /**
   * Each extras key is prefixed with the class's simple name so it does not clash with other
   * bundle entries.
   */
  public static final String EXTRA_MAP_ID = TAG + ".mapId";
  public static final String EXTRA_MAP_LIST_TYPE = TAG + ".mapListType";
  public static final String EXTRA_MAP_DATA_GET_ONLY = TAG + ".mapDataGetOnly";
  private final Context context;
  /**
   * mapStore holds the local map, layer and feature rows. prefStore holds the pending-change sets
   * keyed by names such as map.modified or a prefix followed by an id.
   */
  public final MyMapsDao mapStore;
  public final UserPrefs prefStore;
  public final SharedPrefsStorage statusTracker;
  public final AccountHistory accountNameProvider;

  public MapSyncAdapter(Context context) {
    // The true argument is the framework's autoInitialize flag.
    super(context, true);
    this.context = context;
    this.mapStore = MapStoreFactory.getMapStore(context);
    this.prefStore = PrefsFactory.getPrefs(context);
    this.statusTracker = new SharedPrefsStorage(context);
    this.accountNameProvider = new AccountHistory(context);
  }

  /**
   * Copies a server map identity into a fresh builder. When its non-empty mapKey is a key of
   * table, the copy's name is overwritten with that MyMap's title and bit 1 of bitField0 is set
   * along with it. For example, key k mapped to a MyMap titled Trip yields a copy named Trip,
   * while an absent or empty key yields an unchanged copy. The result is paired with type.
   */
  public static final MapResult wrapMapInfo(MapIdentityProto mapData, HashMap<String, MyMap> table,
    int type) {
    MessageBuilder messageBuilder = (MessageBuilder) mapData.dynamicMethod(MethodToInvoke.NEW_BUILDER);
    messageBuilder.mergeFrom(mapData);
    String mapKey = mapData.mapKey;
    if (!ViewUtil.isNullOrEmpty(mapKey) && table.containsKey(mapKey)) {
      String name = table.get(mapKey).title;
      if (messageBuilder.built) {
        messageBuilder.copyOnWrite();
        messageBuilder.built = false;
      }

      MapIdentityProto messageType = (MapIdentityProto) messageBuilder.message;
      // A null title throws here, before bitField0 or the name is touched.
      if (name == null) {
        throw new NullPointerException();
      }

      messageType.bitField0 |= 1;
      messageType.name = name;
    }

    return new MapResult((MapIdentityProto) messageBuilder.build(), type);
  }

  /**
   * Each key under the prefix ends in a layer id, which must parse as a long. Entries for layers
   * no longer stored are removed whole. When isNew is true, feature ids in the set that no longer
   * exist are also dropped. The deleted sets pass false because they hold feature names rather
   * than ids: onUpdateResult compares them against server names.
   */
  private final void pruneFeatures(String key, boolean isNew) {
    for (String id : (Set<String>) this.prefStore.getKeysWithPrefix(key)) {
      String savedKey = key + id;
      if (this.mapStore.getLayer(Long.parseLong(id)) == null) {
        this.prefStore.remove(savedKey);
        continue;
      }

      if (isNew) {
        for (String featureId : (Set<String>) this.prefStore.getStringSet(savedKey)) {
          if (this.mapStore.getFeature(Long.parseLong(featureId)) == null) {
            this.prefStore.removeFromSet(savedKey, featureId);
          }
        }
      }
    }
  }

  /**
   * Same scheme one level up. The key suffix is a map id, and entries for maps that are gone are
   * removed. With isNew, each listed layer id that no longer exists is dropped. layer.deleted
   * holds layer names, so its members are not checked.
   */
  private final void pruneLayers(String key, boolean isNew) {
    for (String id : (Set<String>) this.prefStore.getKeysWithPrefix(key)) {
      String savedKey = key + id;
      if (this.mapStore.getMap(Long.parseLong(id)) == null) {
        this.prefStore.remove(savedKey);
        continue;
      }

      if (isNew) {
        for (String layerId : (Set<String>) this.prefStore.getStringSet(savedKey)) {
          if (this.mapStore.getLayer(Long.parseLong(layerId)) == null) {
            this.prefStore.removeFromSet(savedKey, layerId);
          }
        }
      }
    }
  }

  /**
   * The key names a single set of map ids. Each id that no longer matches a stored map is removed,
   * and each id must parse as a long.
   */
  private final void pruneMapKeys(String key) {
    for (String id : (Set<String>) this.prefStore.getStringSet(key)) {
      if (this.mapStore.getMap(Long.parseLong(id)) == null) {
        this.prefStore.removeFromSet(key, id);
      }
    }
  }

  @Override
  public final void onUpdateResult(long mapId, MapDataProto mapData) {
    // When the local row is gone, the server identity's name is added to map.deleted and nothing
    // is merged. onPerformSync turns each entry in that set into a MapDeleteRequest on the next
    // full sync.
    MyMap local = this.mapStore.getMap(mapId);
    if (local == null) {
      PrefsStore prefs = this.prefStore;
      MapSpecProto deletedSpec = mapData.mapSpec;
      MapIdentityProto deletedIdentity = (deletedSpec == null ? MapSpecProto.DEFAULT_INSTANCE : deletedSpec).identity;
      prefs.addToSet("map.deleted",
        (deletedIdentity == null ? MapIdentityProto.DEFAULT_INSTANCE : deletedIdentity).name);
      return;
    }

    // Kept so that a non-empty local title overrides, at the end, the name applied from the server
    // identity.
    String localName = local.title;
    List localLayers = this.mapStore.getLayersForMap(mapId);
    List serverLayerList = mapData.layers;
    ArrayList opList2 = new ArrayList<>();
    // Deleted layers are tracked by name and modified layers by row id, so the checks below use
    // entry.name and the stringified id respectively.
    Set deletedLayers = this.prefStore.getStringSet("layer.deleted" + mapId);
    Set modifiedLayers = this.prefStore.getStringSet("layer.modified" + mapId);
    Map updated = new HashMap<>();
    // Local layers with an empty name are queued and handed out in order to unmatched server
    // layers. If two named local layers share a name, the later one replaces the earlier in the
    // map, and the earlier one gets no operation.
    Queue unnamedLocal = new LinkedList<>();
    for (Layer localLayer : (List<Layer>) localLayers) {
      if (localLayer.name.isEmpty()) {
        unnamedLocal.add(localLayer);
        continue;
      }
      updated.put(localLayer.name, localLayer);
    }

    // Match server layers to local ones by name; unmatched server layers reuse unnamed local rows.
    int position = 0;
    // For example, take server layers A, B, C against local layers A, one unnamed row and D. A is
    // updated at 0, B renames the unnamed row at 1, C is inserted at 2, and D is deleted below.
    for (LayerMetadataProto entry : (List<LayerMetadataProto>) serverLayerList) {
      String updateToApply = entry.name;
      if (updated.containsKey(updateToApply)) {
        long existingLocalId = ((Layer) updated.get(updateToApply)).id;
        Layer newRow;
        // A layer edited locally keeps its own content and only takes the server position.
        // Otherwise the row is rebuilt from the server entry, keeping the local id and the stored
        // visibility.
        if (modifiedLayers.contains(String.valueOf(existingLocalId))) {
          newRow = (Layer) updated.get(updateToApply);
          newRow.index = position;
        } else {
          Layer oldVersion = this.mapStore.getLayer(existingLocalId);
          newRow = MapRowFactory.createLayerRow(entry, mapId, position,
            oldVersion == null ? null : Boolean.valueOf(oldVersion.visible));
          newRow.id = existingLocalId;
        }

        opList2.add(this.mapStore.updateLayerOperation(newRow));
        // Removing the match leaves in the map only local layers the server no longer lists.
        updated.remove(updateToApply);
      } else {
        // A server layer whose name is in layer.deleted is skipped. Because continue bypasses the
        // increment, it takes no position and later layers close the gap.
        if (deletedLayers.contains(updateToApply)) {
          continue;
        }

        if (!unnamedLocal.isEmpty()) {
          Layer unnamedLocalLayer = (Layer) unnamedLocal.remove();
          unnamedLocalLayer.index = position;
          unnamedLocalLayer.name = entry.name;
          opList2.add(this.mapStore.updateLayerOperation(unnamedLocalLayer));
        } else {
          MyMapsDao store = this.mapStore;
          // New layer rows get no visibility override, so they take the server's visible flag.
          Layer insertedRow = MapRowFactory.createLayerRow(entry, mapId, position, null);
          opList2.add(ContentProviderOperation.newInsert(LayersContract.CONTENT_URI)
            .withValues(store.layerToValues(insertedRow)).build());
        }
      }

      ++position;
    }

    // Local layers the server no longer has are deleted together with their features.
    for (Layer removedLayer : (Collection<Layer>) updated.values()) {
      MyMapsDao store = this.mapStore;
      long layerId = removedLayer.id;
      ArrayList deleteOps = new ArrayList<>();
      // Read back for its mapId and index. The deletes are only queued, so the row still exists
      // here.
      Layer storedLayer = store.getLayer(layerId);
      deleteOps.add(ContentProviderOperation.newDelete(FeaturesContract.CONTENT_URI)
        .withSelection("layer_id=?", new String[]{Long.toString(layerId)}).build());
      deleteOps.add(ContentProviderOperation.newDelete(LayersContract.CONTENT_URI)
        .withSelection("_id=?", new String[]{Long.toString(layerId)}).build());
      // Siblings after the removed layer move down by one list position. They are written at once
      // through updateLayer, outside the batch. For example, removing index 1 of 4 moves entries 2
      // and 3 to 1 and 2.
      List siblings = store.getLayersForMap(storedLayer.mapId);

      for (int i = storedLayer.index + 1; i < siblings.size(); ++i) {
        Layer sibling = (Layer) siblings.get(i);
        sibling.index = i - 1;
        store.updateLayer(sibling);
      }

      opList2.addAll(deleteOps);
    }

    // Leftover unnamed local rows are kept and placed after every server layer, for example at 3
    // and 4 when three server layers were placed.
    for (Layer unnamedLayer : (Queue<Layer>) unnamedLocal) {
      unnamedLayer.index = position;
      opList2.add(this.mapStore.updateLayerOperation(unnamedLayer));
      ++position;
    }

    // Layer operations are applied before features are read, so that inserted and renamed layers
    // exist when features are matched by layer name below.
    this.mapStore.applyBatch(opList2);

    MyMapsDao featureStore = this.mapStore;
    Iterable featureChanges = mapData.features;
    ArrayList featureOps = new ArrayList<>();
    Map featuresByLayer = new HashMap<>();
    // Server features are grouped by layerName. A group whose name matches no local layer is never
    // read.
    for (FeatureProto feature : (Iterable<FeatureProto>) featureChanges) {
      String layerName = feature.layerName;
      if (featuresByLayer.containsKey(layerName)) {
        ((List) featuresByLayer.get(layerName)).add(feature);
        continue;
      }
      List layerFeatures = new ArrayList<>();
      layerFeatures.add(feature);
      featuresByLayer.put(layerName, layerFeatures);
    }

    // Each local layer, read again after the batch, reconciles its features the way layers were
    // reconciled: match by name, honour feature.modified ids and feature.deleted names, reuse
    // unnamed rows, insert the rest, delete unmatched named rows and append leftover unnamed rows.
    // The type field carries the position.
    for (Layer layer : (List<Layer>) featureStore.getLayersForMap(mapId)) {
      List localFeatures = featureStore.getFeaturesOfLayer(layer.id);
      List serverFeatures = (List) featuresByLayer.get(layer.name);
      // A layer with no server features gets an empty list. All its named features are then
      // deleted and its unnamed ones renumbered from 0.
      if (serverFeatures == null) {
        serverFeatures = new ArrayList<>();
      }

      long layerId = layer.id;
      ArrayList layerOps = new ArrayList<>();
      Set deletedFeatures = this.prefStore.getStringSet("feature.deleted" + layerId);
      Set modifiedFeatures = this.prefStore.getStringSet("feature.modified" + layerId);
      Map featuresByName = new HashMap<>();
      Queue unnamedFeatures = new LinkedList<>();
      for (ParcelableMapData localFeature : (List<ParcelableMapData>) localFeatures) {
        if (localFeature.name.isEmpty()) {
          unnamedFeatures.add(localFeature);
          continue;
        }
        featuresByName.put(localFeature.name, localFeature);
      }

      int featurePosition = 0;
      for (FeatureProto serverFeature : (List<FeatureProto>) serverFeatures) {
        String featureName = serverFeature.name;
        if (featuresByName.containsKey(featureName)) {
          long existingFeatureId = ((ParcelableMapData) featuresByName.get(featureName)).id;
          ParcelableMapData featureRow;
          if (modifiedFeatures.contains(String.valueOf(existingFeatureId))) {
            featureRow = (ParcelableMapData) featuresByName.get(featureName);
            featureRow.type = featurePosition;
          } else {
            featureRow = MapRowFactory.createFeatureRow(serverFeature, layerId, featurePosition);
            featureRow.id = existingFeatureId;
          }

          layerOps.add(this.mapStore.updateFeatureOperation(featureRow));
          featuresByName.remove(featureName);
        } else {
          // feature.deleted holds names compared against the server name. A skipped feature takes
          // no position.
          if (deletedFeatures.contains(featureName)) {
            continue;
          }

          if (!unnamedFeatures.isEmpty()) {
            ParcelableMapData unnamedFeature = (ParcelableMapData) unnamedFeatures.remove();
            unnamedFeature.type = featurePosition;
            unnamedFeature.name = serverFeature.name;
            layerOps.add(this.mapStore.updateFeatureOperation(unnamedFeature));
          } else {
            MyMapsDao store = this.mapStore;
            ParcelableMapData insertedFeature = MapRowFactory.createFeatureRow(serverFeature, layerId, featurePosition);
            layerOps.add(ContentProviderOperation.newInsert(FeaturesContract.CONTENT_URI)
              .withValues(store.featureToValues(insertedFeature)).build());
          }
        }

        ++featurePosition;
      }

      // Named local features the server no longer lists are deleted by id.
      for (ParcelableMapData removedFeature : (Collection<ParcelableMapData>) featuresByName.values()) {
        long featureId = removedFeature.id;
        ArrayList deleteOps = new ArrayList<>();
        deleteOps.add(ContentProviderOperation.newDelete(FeaturesContract.CONTENT_URI)
          .withSelection("_id=?", new String[]{Long.toString(featureId)}).build());
        layerOps.addAll(deleteOps);
      }

      for (ParcelableMapData unnamedFeature : (Queue<ParcelableMapData>) unnamedFeatures) {
        unnamedFeature.type = featurePosition;
        layerOps.add(this.mapStore.updateFeatureOperation(unnamedFeature));
        ++featurePosition;
      }

      featureOps.addAll(layerOps);
    }

    // The feature operations for every layer go in one batch.
    featureStore.applyBatch(featureOps);

    // The map row is first rebuilt from the local MyMap with the field pairings as written, then
    // overlaid with server spec fields. toMapRecord turns the builder back into a row.
    MapBuilder var31 = new MapBuilder();
    MyMap srcMap = local;
    var31.id = srcMap.rowId;
    var31.name = srcMap.title;
    var31.description = srcMap.description;
    var31.author = srcMap.creator;
    var31.styleStr = srcMap.modifier;
    var31.createTime = srcMap.createTime;
    var31.optionStr = srcMap.myMapsId;
    var31.timestamp = srcMap.lastModifiedTime;
    var31.serverTimestamp = srcMap.viewedTime;
    var31.tag = srcMap.thumbnailUrl;
    var31.visible = srcMap.editable;
    var31.isRemoved = srcMap.shareable;
    var31.mapType = srcMap.mapType;
    var31.sourceId = srcMap.sharingStatus;
    var31.zoomLevel = srcMap.type;
    var31.mapId = srcMap.cosmoId;
    var31.changeStamp = srcMap.changestamp;
    var31.showLabels = srcMap.isPublic;
    var31.showLegend = srcMap.isRemoved;
    var31.showTraffic = srcMap.hidden;
    var31.showStreetView = srcMap.trashed;
    var31.isPublic = srcMap.starred;
    var31.version = srcMap.iconSetVersion;
    var31.latitude = srcMap.boundingBoxEast;
    var31.longitude = srcMap.boundingBoxWest;
    var31.eastEdge = srcMap.boundingBoxNorth;
    var31.westEdge = srcMap.boundingBoxSouth;
    MapSpecProto messageType = mapData.mapSpec;
    if (messageType == null) {
      messageType = MapSpecProto.DEFAULT_INSTANCE;
    }

    if (messageType != null) {
      // The server version replaces the icon set version copied from the local row.
      var31.version = messageType.version;
      MapIdentityProto spec = messageType.identity;
      var31.applyProto(spec == null ? MapIdentityProto.DEFAULT_INSTANCE : spec);
      HashMap mapTypes = MyMap.MAP_TYPES;
      // Source 0 is read as unset and replaced by the default. MAP_TYPES is keyed by the source
      // number minus one, and a missing entry becomes UNKNOWN_MAP_TYPE.
      int mapSource = MapSourceEnum.forNumber(messageType.mapSource);
      if (mapSource == 0) {
        mapSource = MapSourceEnum.DEFAULT_VALUE;
      }

      MapType mapType = (MapType) mapTypes.get(mapSource - 1);
      var31.mapType = mapType == null ? MapType.UNKNOWN_MAP_TYPE : mapType;
      // sourceId is only taken from the server when the local value is 0. It then comes from
      // MAP_TYPE_REVERSE by source kind, falling back to 1 when the spec lacks source info or the
      // kind is not mapped.
      if (var31.sourceId == 0) {
        int sortOrder;
        // Bit 2: the spec carries source info.
        if ((messageType.fieldBits & 2) != 0) {
          HashMap sourceKinds = MyMap.MAP_TYPE_REVERSE;
          MapSourceProto var33 = messageType.sourceInfo;
          int sourceKind = SourceKindEnum.forNumber((var33 == null ? MapSourceProto.DEFAULT_INSTANCE : var33).sourceType);
          if (sourceKind == 0) {
            sourceKind = SourceKindEnum.DEFAULT_VALUE;
          }

          Integer mappedOrder = (Integer) sourceKinds.get(sourceKind);
          sortOrder = mappedOrder == null ? 1 : mappedOrder.intValue();
        } else {
          sortOrder = 1;
        }

        var31.sourceId = sortOrder;
      }

      // Bit 4: the spec carries a viewport.
      if ((messageType.fieldBits & 4) != 0) {
        ViewportProto viewport = messageType.viewport;
        if (viewport == null) {
          viewport = ViewportProto.DEFAULT_INSTANCE;
        }

        // Viewport edges overwrite the bounding box copied from the local row, using the same
        // field pairing as above.
        var31.latitude = viewport.east;
        var31.longitude = viewport.west;
        var31.eastEdge = viewport.north;
        var31.westEdge = viewport.south;
      }
    }

    if (!ViewUtil.isNullOrEmpty(localName)) {
      var31.name = localName;
    }

    this.mapStore.updateMap(var31.toMapRecord());
  }

  /**
   * Reconciles one server map list, keyed by title, with the local rows of the matching sharing
   * status. Being synchronized keeps two calls from interleaving their reads and writes on the
   * store and prefs.
   */
  public final synchronized void syncMaps(String accountName, SyncStats stats, Set<String>
    deletedMapTitles, Map<String, MapResult> mapInfo, int type) {
    // Maps queued for server deletion are dropped first, so they are neither matched nor inserted
    // again.
    for (String titleToDelete : deletedMapTitles) {
      mapInfo.remove(titleToDelete);
    }

    Set mapsToModify = this.prefStore.getStringSet("map.modified");
    Set mapsAdded = new HashSet<>();
    String[] selectionArgs = new String[1];
    int sharingStatus;
    // The shared list reconciles rows with sharing_status 1 (shared with me); the own list rows
    // with 0.
    if (type == SyncModeEnum.SHARED) {
      sharingStatus = 1;
    } else {
      sharingStatus = 0;
    }
    selectionArgs[0] = Integer.toString(sharingStatus);

    Cursor cursor = this.mapStore.getMapCursor(
      "my_maps_id IS NOT NULL AND my_maps_id!='' AND sharing_status = ?", selectionArgs, null);
    try {
      if (cursor != null && cursor.moveToFirst()) {
        do {
          MyMap map = this.mapStore.readMap(cursor);
          MapResult matchingMap = mapInfo.get(map.title);
          // Any modified marker for a listed map is cleared here, whatever the comparison below
          // decides.
          if (mapsToModify.contains(String.valueOf(map.rowId))) {
            this.prefStore.removeFromSet("map.modified", String.valueOf(map.rowId));
          }

          // A local map with a remote id that is absent from the server list is deleted locally.
          if (matchingMap == null) {
            this.mapStore.deleteMap(map.rowId);
          } else {
            long localModified = map.lastModifiedTime;
            Long timestamp = MapRowFactory.getModifiedTime(matchingMap);
            // A missing server time, or one older than the local time, queues an upload of the
            // local map. A newer server time replaces the local row, keeping its rowId, and
            // deletes its layers. Equal times change nothing. For example, with a local time of
            // 200, a server time of 150 uploads and 250 replaces.
            if (timestamp == null || timestamp < localModified) {
              VolleyImages.addRequest(MapUpdateRequest.create(accountName, stats, map, this, this.mapStore,
                this.prefStore, this.statusTracker, this.accountNameProvider));
            } else {
              long localModified2 = map.lastModifiedTime;
              Long remoteModified = MapRowFactory.getModifiedTime(matchingMap);
              if (remoteModified != null && remoteModified > localModified2) {
                MyMap updatedMap = MapRowFactory.createMap(matchingMap);
                updatedMap.rowId = map.rowId;
                this.mapStore.updateMap(updatedMap);
                for (Layer layerToRemove : (List<Layer>) this.mapStore.getLayersForMap(updatedMap.rowId)) {
                  this.mapStore.deleteLayer(layerToRemove.id);
                }
              }
            }

            // Matched titles are removed from mapInfo after the cursor closes, leaving only maps
            // new to this device.
            mapsAdded.add(map.title);
          }
        } while (cursor.moveToNext());
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    for (String title : (Set<String>) mapsAdded) {
      mapInfo.remove(title);
    }

    Collection remaining = mapInfo.values();
    // The remaining server maps are converted and written in a single bulkInsert. createMap throws
    // if any value is not a MapResult.
    if (remaining.size() > 0) {
      int size = remaining.size();
      MyMap[] newMaps = new MyMap[size];
      Iterator iterator = remaining.iterator();
      int index = 0;
      while (iterator.hasNext()) {
        newMaps[index] = MapRowFactory.createMap(iterator.next());
        index++;
      }

      MyMapsDao store = this.mapStore;
      String.format("Bulk inserting %d maps", Integer.valueOf(size));
      ContentValues[] values = new ContentValues[size];
      for (int i = 0; i < size; i++) {
        values[i] = store.mapToValues(newMaps[i]);
      }
      String.format("%d maps bulk inserted",
        Integer.valueOf(store.resolver.bulkInsert(MapsContract.CONTENT_URI, values)));
    }

    // Maps never created on the server are uploaded only with the own list.
    if (type != SyncModeEnum.SHARED) {
      // Rows with no remote id are queued as MapAddRequests. create may return null, in which case
      // nothing is queued for that row.
      Cursor cursor1 = this.mapStore.getMapCursor("my_maps_id IS NULL OR my_maps_id=''", null, null);
      try {
        if (cursor1 != null && cursor1.moveToFirst()) {
          do {
            MapAddRequest request = MapAddRequest.create(accountName, stats, this.mapStore.readMap(cursor1), this,
              this.mapStore, this.prefStore, this.statusTracker, this.accountNameProvider);
            if (request != null) {
              VolleyImages.addRequest(request);
            }
          } while (cursor1.moveToNext());
        }
      } finally {
        if (cursor1 != null) {
          cursor1.close();
        }
      }
    }

    // The success time is stored before pruning, so the prune steps see every change this pass
    // made.
    this.prefStore.putLong("maplist.sync.success.timestamp", System.currentTimeMillis());
    // Pruning runs after this pass's deletions, so the pending-change sets drop maps, layers and
    // features that no longer exist.
    this.pruneMapKeys("map.added.save_in_progress");
    this.pruneMapKeys("map.modified");
    this.pruneLayers("layer.added.save_in_progress", true);
    this.pruneLayers("layer.modified", true);
    this.pruneLayers("layer.deleted", false);
    this.pruneFeatures("feature.added.save_in_progress", true);
    this.pruneFeatures("feature.modified", true);
    this.pruneFeatures("feature.deleted", false);
  }

  @Override
  public final void onPerformSync(Account account, Bundle extras, String authority,
    ContentProviderClient provider, SyncResult syncResult) {
    SyncStats stats = syncResult.stats;
    // The account comes from AccountHistory, not from the Account argument. With no recorded
    // account no token is fetched, and the sync ends without queuing anything.
    String accountEmail = this.accountNameProvider.getCurrentAccount();
    String token;
    if (ViewUtil.isNullOrEmpty(accountEmail)) {
      token = null;
    } else {
      try {
        token = GoogleAuthUtil.getToken(this.context, accountEmail);
      } catch (UserRecoverableAuthException recoverable) {
        Context context = this.context;
        Intent intent = recoverable.getIntent();
        intent.addFlags(268435456).addFlags(4);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 134217728 | 67108864);
        Notification.Builder builder = new Notification.Builder(context).setAutoCancel(true)
          .setContentIntent(contentIntent).setContentText(context.getString(R.string.sync_auth_message, accountEmail))
          .setContentTitle(context.getString(R.string.sync_auth_title)).setSmallIcon(android.R.drawable.ic_dialog_alert)
          .setTicker(context.getString(R.string.sync_auth_title));
        ((NotificationManager) context.getSystemService("notification"))
          .notify(1, ValueFormatter.getPlatformCompat().buildNotification(builder));
        token = null;
      } catch (IOException ioException) {
        ++stats.numIoExceptions;
        Log.e(TAG, "IOException", ioException);
        token = null;
      } catch (ServiceException authException) {
        ++stats.numAuthExceptions;
        Log.e(TAG, "GoogleAuthException", authException);
        token = null;
      }
    }

    if (token == null) {
      return;
    }

    // Volley is initialised only once a token is in hand, before any request is queued.
    VolleyImages.init(this.context);
    // -1 means no single map was requested. Any other value syncs just that local map and returns.
    long idFromGaia = extras.getLong(EXTRA_MAP_ID, -1L);
    if (idFromGaia != -1L) {
      MyMap localMyMap = this.mapStore.getMap(idFromGaia);
      if (localMyMap == null) {
        return;
      }

      // A map without a remote id has not been created on the server yet.
      if (ViewUtil.isNullOrEmpty(localMyMap.title)) {
        MapAddRequest mapAddRequest = MapAddRequest.create(token, stats, localMyMap, this, this.mapStore,
          this.prefStore, this.statusTracker, this.accountNameProvider);
        if (mapAddRequest != null) {
          VolleyImages.addRequest(mapAddRequest);
        }
        return;
      }

      List hasLayers = this.mapStore.getLayersForMap(idFromGaia);
      // Precedence groups this as (not get-only and the map has layers) or the map is in
      // map.modified. Either way local data is pushed with an update; otherwise the map's data is
      // only fetched.
      if (!extras.getBoolean(EXTRA_MAP_DATA_GET_ONLY) && hasLayers.size() != 0
        || this.prefStore.getStringSet("map.modified").contains(String.valueOf(localMyMap.rowId))) {
        VolleyImages.addRequest(MapUpdateRequest.create(token, stats, localMyMap, this, this.mapStore,
          this.prefStore, this.statusTracker, this.accountNameProvider));
        return;
      }

      VolleyImages.addRequest(MapDataRequest.create(token, stats, localMyMap, this, this.statusTracker,
        this.accountNameProvider));
      return;
    }

    // Each pending deletion name gets its own delete request, and the same set is handed to the
    // list request.
    Set mapsToDelete = this.prefStore.getStringSet("map.deleted");
    for (String mapToDelete : (Set<String>) mapsToDelete) {
      VolleyImages.addRequest(MapDeleteRequest.create(token, stats, mapToDelete, this.prefStore,
        this.statusTracker, this.accountNameProvider));
    }

    // The list type number defaults to 1 when the extra is absent.
    VolleyImages.addRequest(MapListRequest.create(token, SyncModeEnum.forNumber(extras.getInt(EXTRA_MAP_LIST_TYPE, 1)),
      null, stats, mapsToDelete, new HashMap<>(), this, this.prefStore, this.statusTracker,
      this.accountNameProvider));
  }

}
