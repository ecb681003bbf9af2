/*
 * Builds one map's pending local edits into a request and sends it to the server. create snapshots
 * the change-tracking sets in UserPrefs into a LayerChanges plus one FeatureChanges per layer id;
 * it removes the modified and deleted sets as it reads them and marks new layers and features as
 * save-in-progress. getBody turns that snapshot into a MapUpdateRequestProto. The same snapshot
 * objects go to both callbacks, which undo the bookkeeping through clearInProgressAdds and, on
 * failure, markSynced. Each pref key is a prefix followed directly by an id: for example,
 * "layer.modified" with map 42 gives "layer.modified42".
 */
package unnamed;

import android.content.SyncStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MapUpdateRequest extends MapRequest {
  public static final String TAG = MapUpdateRequest.class.getSimpleName();
  private final MyMap mapInfo;
  private final LayerChanges changes;
  private final Map<Long, FeatureChanges> featureChangesByLayer;

  /**
   * Walks every layer of the map and skips any layer whose id is already save-in-progress, so
   * overlapping requests do not both add it. A layer with an empty name is sent as added along
   * with all of its features. Any other layer is sent as modified only if it has feature edits or
   * appears in the map's layer.modified set. Every layer in addedLayers or modifiedLayers gets an
   * entry in featureChangesByLayer, and the other methods rely on that.
   */
  public static MapUpdateRequest create(String authToken, SyncStats stats, MyMap map, MapUpdateResultListener resultListener,
      MyMapsDao dao, UserPrefs syncPrefs, SharedPrefsStorage prefs, AccountHistory account) {
    long mapId = map.rowId;
    String expectedAccountName = account.getCurrentAccount();
    LayerChanges changes = new LayerChanges();
    Map<Long, FeatureChanges> featureChangesByLayer = new HashMap<>();

    // The map is taken off map.modified up front; within this code, only a failed request puts it
    // back, through markSynced.
    syncPrefs.removeFromSet("map.modified", String.valueOf(mapId));
    // Both sets are read before the loop, and layer.modified is removed only after it, so the
    // membership checks see the state from when this sync began.
    Set<String> addsInProgressSetId = syncPrefs.getStringSet(new StringBuilder(48).append("layer.added.save_in_progress").append(mapId).toString());
    Set<String> changesInProgressSetId = syncPrefs.getStringSet(new StringBuilder(34).append("layer.modified").append(mapId).toString());
    List<Layer> layers = dao.getLayersForMap(mapId);

    for (Layer layer : layers) {
      Long layerId = layer.id;
      if (addsInProgressSetId.contains(String.valueOf(layerId))) {
        continue;
      }
      if (ViewUtil.isNullOrEmpty(layer.name)) {
        changes.addedLayers.add(layer);
        syncPrefs.addToSet(new StringBuilder(48).append("layer.added.save_in_progress").append(mapId).toString(), String.valueOf(layerId));
        FeatureChanges featureChanges = new FeatureChanges();
        // The layer's old feature in-progress set is discarded and rebuilt from all of its current
        // features, because the whole layer is uploaded as new.
        String addedFeaturesInProgressPrefKey = new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString();
        syncPrefs.remove(addedFeaturesInProgressPrefKey);
        List<ParcelableMapData> features = dao.getFeaturesOfLayer(layerId.longValue());
        for (ParcelableMapData feature : features) {
          featureChanges.addedFeatures.add(feature);
          syncPrefs.addToSet(addedFeaturesInProgressPrefKey, String.valueOf(feature.id));
        }
        // Feature modified and deleted ids are dropped for a new layer, because its features
        // already travel in addedFeatures.
        syncPrefs.remove(new StringBuilder(36).append("feature.modified").append(layerId).toString());
        syncPrefs.remove(new StringBuilder(35).append("feature.deleted").append(layerId).toString());
        featureChangesByLayer.put(layerId, featureChanges);
      } else {
        FeatureChanges featureChanges = new FeatureChanges();
        // Features already being added by an earlier request are skipped, in the same way as
        // layers above.
        Set<String> addedFeaturesInProgressPrefKey = syncPrefs.getStringSet(new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString());
        Set<String> modifiedFeatures = syncPrefs.getStringSet(new StringBuilder(36).append("feature.modified").append(layerId).toString());
        List<ParcelableMapData> features = dao.getFeaturesOfLayer(layerId.longValue());
        for (ParcelableMapData feature : features) {
          if (addedFeaturesInProgressPrefKey.contains(String.valueOf(feature.id))) {
            continue;
          }
          // An unnamed feature counts as added even if its id is also in feature.modified; only
          // named features are checked against that set.
          if (ViewUtil.isNullOrEmpty(feature.name)) {
            featureChanges.addedFeatures.add(feature);
            syncPrefs.addToSet(new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString(), String.valueOf(feature.id));
          } else if (modifiedFeatures.contains(String.valueOf(feature.id))) {
            featureChanges.modifiedFeatures.add(feature);
          }
        }
        // Removing the set also discards any ids in it that matched none of this layer's current
        // features.
        syncPrefs.remove(new StringBuilder(36).append("feature.modified").append(layerId).toString());
        featureChanges.deletedFeatures.addAll(syncPrefs.getStringSet(new StringBuilder(35).append("feature.deleted").append(layerId).toString()));
        syncPrefs.remove(new StringBuilder(35).append("feature.deleted").append(layerId).toString());
        // A layer with no feature edits is still sent as modified when its id was in the
        // layer.modified snapshot; otherwise it is skipped and gets no map entry.
        if ((featureChanges.addedFeatures.isEmpty()) && (featureChanges.modifiedFeatures.isEmpty()) &&
          (featureChanges.deletedFeatures.isEmpty()) && (!changesInProgressSetId.contains(String.valueOf(layerId)))) {
          continue;
        }
        changes.modifiedLayers.add(layer);
        featureChangesByLayer.put(layerId, featureChanges);
      }
    }
    // Layer deletions are moved out of the map's layer.deleted set, which is then removed;
    // markSynced restores them if the request fails.
    syncPrefs.remove(new StringBuilder(34).append("layer.modified").append(mapId).toString());
    changes.deletedLayers.addAll(syncPrefs.getStringSet(new StringBuilder(33).append("layer.deleted").append(mapId).toString()));
    syncPrefs.remove(new StringBuilder(33).append("layer.deleted").append(mapId).toString());
    ResultCallback resultCallback = new MapUpdateSuccessListener(account, expectedAccountName, syncPrefs, mapId, changes, featureChangesByLayer, prefs, stats, resultListener);

    FailureCallback failureCallback = new MapUpdateErrorListener(mapId, stats, syncPrefs, changes, featureChangesByLayer);
    return new MapUpdateRequest(authToken, map, changes, featureChangesByLayer, resultCallback, failureCallback);
  }

  /**
   * Releases the save-in-progress markers that create set. For added layers, this covers the layer
   * id in the map's set and every added feature id in the layer's set; for modified layers, only
   * their added features. Each of these layers must have a layerChanges entry, which create
   * provides.
   */
  public static void clearInProgressAdds(UserPrefs syncStore, long mapId, LayerChanges changes, Map<Long, FeatureChanges> layerChanges)
  {
    for (Layer layer : changes.addedLayers) {
      Long layerId = layer.id;
      syncStore.removeFromSet(new StringBuilder(48).append("layer.added.save_in_progress").append(mapId).toString(), String.valueOf(layerId));
      FeatureChanges featureChanges = (FeatureChanges)layerChanges.get(layerId);
      for (ParcelableMapData feature : featureChanges.addedFeatures) {
        syncStore.removeFromSet(new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString(), String.valueOf(feature.id));
      }

    }

    for (Layer layer : changes.modifiedLayers) {
      Long layerId = layer.id;
      FeatureChanges featureChanges = (FeatureChanges)layerChanges.get(layerId);
      for (ParcelableMapData feature : featureChanges.addedFeatures) {
        syncStore.removeFromSet(new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString(), String.valueOf(feature.id));
      }

    }
  }

  /**
   * Puts back the ids create removed: the map into map.modified, each modified layer into
   * layer.modified along with its modified and deleted feature ids, and the deleted layer ids.
   * Added layers are not re-marked here; create treats an empty-named layer as added again once
   * its in-progress marker is gone.
   */
  public static void markSynced(UserPrefs syncStore, long mapId, LayerChanges changes, Map<Long, FeatureChanges> layerChanges)
  {
    syncStore.addToSet("map.modified", String.valueOf(mapId));
    for (Layer layer : changes.modifiedLayers) {
      Long layerId = layer.id;
      syncStore.addToSet(new StringBuilder(34).append("layer.modified").append(mapId).toString(), String.valueOf(layerId));
      FeatureChanges featureChanges = (FeatureChanges)layerChanges.get(layerId);
      for (ParcelableMapData feature : featureChanges.modifiedFeatures) {
        syncStore.addToSet(new StringBuilder(36).append("feature.modified").append(layerId).toString(), String.valueOf(feature.id));
      }
      syncStore.addAllToSet(new StringBuilder(35).append("feature.deleted").append(layerId).toString(), ((FeatureChanges)layerChanges.get(layerId)).deletedFeatures);
    }
    syncStore.addAllToSet(new StringBuilder(33).append("layer.deleted").append(mapId).toString(), changes.deletedLayers);
  }

  @Override
  public final String getBodyContentType() {
    return "application/protobuf";
  }

  /**
   * Turns each layer into a LayerUpdateProto. It holds metadata from SyncUtils.toProtoLayer
   * (presence bit 1), a FeatureChangesProto only when the layer has added, modified or deleted
   * features (bit 2), and the layer name as label when non-empty (bit 4). Every layer passed in
   * needs an entry in featureChangesByLayer.
   */
  private final List<LayerUpdateProto> buildLayerChanges(List<Layer> layers) {
    List<LayerUpdateProto> protos = new ArrayList<LayerUpdateProto>();
    for (Layer layer : layers) {
      MessageBuilder editor = LayerUpdateProto.DEFAULT_INSTANCE.createBuilder();
      LayerMetadataProto metadata = SyncUtils.toProtoLayer(layer, mapInfo.title);
      // Once build() has run, the builder copies its instance before any field is written, so a
      // message already returned by build() is not altered.
      if (editor.isBuilt) {
        editor.copyOnWriteInternal();
        editor.isBuilt = false;
      }
      LayerUpdateProto layerUpdate = (LayerUpdateProto) editor.instance;
      layerUpdate.metadata = metadata;
      layerUpdate.bitField0 |= 1;
      FeatureChanges featureChanges = featureChangesByLayer.get(layer.id);
      List<FeatureProto> added = new ArrayList<FeatureProto>();
      for (ParcelableMapData feature : featureChanges.addedFeatures) {
        added.add(SyncUtils.toProtoFeature(feature, layer));
      }
      List<FeatureProto> modified = new ArrayList<FeatureProto>();
      for (ParcelableMapData feature : featureChanges.modifiedFeatures) {
        modified.add(SyncUtils.toProtoFeature(feature, layer));
      }
      List<String> deleted = featureChanges.deletedFeatures;
      FeatureChangesProto featureChangesProto = null;
      // With no feature edits, featureChanges stays unset, so a layer sent only because of
      // layer.modified carries just metadata and label.
      if ((!added.isEmpty()) || (!modified.isEmpty()) || (deleted.size() > 0)) {
        FeatureChangesProtoBuilder editor2 = (FeatureChangesProtoBuilder) FeatureChangesProto.DEFAULT_INSTANCE.createBuilder();
        editor2.addAllAdded(added);
        editor2.addAllModified(modified);
        editor2.addAllDeleted(deleted);
        featureChangesProto = (FeatureChangesProto) editor2.build();
      }
      if (featureChangesProto != null) {
        if (editor.isBuilt) {
          editor.copyOnWriteInternal();
          editor.isBuilt = false;
        }
        layerUpdate = (LayerUpdateProto) editor.instance;
        layerUpdate.featureChanges = featureChangesProto;
        layerUpdate.bitField0 |= 2;
      }
      // A layer that create sends as added has an empty name, so its update carries no label.
      if (!ViewUtil.isNullOrEmpty(layer.name)) {
        String label = layer.name;
        if (editor.isBuilt) {
          editor.copyOnWriteInternal();
          editor.isBuilt = false;
        }
        layerUpdate = (LayerUpdateProto) editor.instance;
        layerUpdate.bitField0 |= 4;
        layerUpdate.label = label;
      }
      protos.add((LayerUpdateProto) editor.build());
    }
    return protos;
  }

  /**
   * The URL begins with MapRequest.SERVER, so the base constructor redirects it to the
   * mymaps.server base.
   */
  private MapUpdateRequest(String authToken, MyMap mapInfo, LayerChanges changes, Map<Long, FeatureChanges> featureChangesByLayer,
      ResultCallback responseListener, FailureCallback errorListener) {
    super("https://www.google.com/maps/d/mobilev2/mapupdate?rt=b", authToken, responseListener, errorListener);
    this.mapInfo = mapInfo;
    this.changes = changes;
    this.featureChangesByLayer = featureChangesByLayer;
  }


  /**
   * Assembles the whole request from the snapshot at call time. It holds version info and
   * mapInfo.title as mapId (bits 1 and 2), plus a MapSpecProto whose identity carries title,
   * description and creator (bit 4). A LayerChangesProto (bit 8) is added only when at least one
   * layer was added, modified or deleted. With no layer changes, the body still holds version info
   * and the map spec.
   */
  @Override
  public final byte[] getBody() {
    ArrayMessageBuilder requestBuilder = (ArrayMessageBuilder) MapUpdateRequestProto.DEFAULT_INSTANCE.createBuilder();

    AppVersionInfo versionInfo = payload;
    if (requestBuilder.isBuilt) {
      requestBuilder.copyOnWriteInternal();
      requestBuilder.isBuilt = false;
    }
    MapUpdateRequestProto request = (MapUpdateRequestProto) requestBuilder.instance;
    request.versionInfo = versionInfo;
    request.bitField0 |= 1;
    request.bitField0 |= 2;
    request.mapId = mapInfo.title;

    MessageBuilder mapSpec = MapSpecProto.DEFAULT_INSTANCE.createBuilder();

    MessageBuilder mapIdentity = MapIdentityProto.DEFAULT_INSTANCE.createBuilder();
    String title = mapInfo.title;
    if (mapIdentity.isBuilt) {
      mapIdentity.copyOnWriteInternal();
      mapIdentity.isBuilt = false;
    }
    MapIdentityProto identity = (MapIdentityProto) mapIdentity.instance;
    identity.bitField0 |= 1;
    identity.name = title;
    identity.bitField0 |= 2;
    identity.description = mapInfo.description;
    identity.bitField0 |= 4;
    identity.creator = mapInfo.creator;

    if (mapSpec.isBuilt) {
      mapSpec.copyOnWriteInternal();
      mapSpec.isBuilt = false;
    }
    MapSpecProto spec = (MapSpecProto) mapSpec.instance;
    spec.identity = (MapIdentityProto) mapIdentity.build();
    spec.fieldBits |= 1;

    if (requestBuilder.isBuilt) {
      requestBuilder.copyOnWriteInternal();
      requestBuilder.isBuilt = false;
    }
    request = (MapUpdateRequestProto) requestBuilder.instance;
    request.mapSpec = (MapSpecProto) mapSpec.build();
    request.bitField0 |= 4;

    // Both lists read featureChangesByLayer, so the snapshot built by create must stay unchanged
    // until the body is produced.
    List<LayerUpdateProto> addedProtos = buildLayerChanges(changes.addedLayers);
    List<LayerUpdateProto> modifiedProtos = buildLayerChanges(changes.modifiedLayers);
    List<String> deletedIds = changes.deletedLayers;

    if ((!addedProtos.isEmpty()) || (!modifiedProtos.isEmpty()) || (deletedIds.size() > 0)) {
      LayerChangesProtoBuilder editor = (LayerChangesProtoBuilder) LayerChangesProto.DEFAULT_INSTANCE.createBuilder();
      editor.addAllAdded(addedProtos);
      editor.addAllModified(modifiedProtos);
      editor.addAllDeleted(deletedIds);
      LayerChangesProto layerChanges = (LayerChangesProto) editor.build();
      if (requestBuilder.isBuilt) {
        requestBuilder.copyOnWriteInternal();
        requestBuilder.isBuilt = false;
      }
      request = (MapUpdateRequestProto) requestBuilder.instance;
      request.layerChanges = layerChanges;
      request.bitField0 |= 8;
    }
    return ((MapUpdateRequestProto) requestBuilder.build()).toByteArray();
  }

  /**
   * Decodes the reply as MapUpdateResponseProto; a ProtoParseException here becomes an error
   * Response in MapRequest.parseNetworkResponse.
   */
  @Override
  protected final MessageLite parseResponse(byte[] bytes) throws ProtoParseException {
    return MessageLite.parseFrom(MapUpdateResponseProto.DEFAULT_INSTANCE, bytes);
  }
}
