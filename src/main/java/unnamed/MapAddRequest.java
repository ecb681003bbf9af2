/*
 * Uploads a locally created map, with all its layers and their features, to the server in one
 * MapCreateRequestProto. create first records the map, each layer and each feature under
 * save-in-progress keys in UserPrefs and clears the map's modified and deleted bookkeeping. It
 * then takes a snapshot of the layers and features from the dao, and buildRequestBody serializes
 * that snapshot rather than reading the dao again. While the map's row id stays in the
 * save-in-progress set, create will not build a second request for it. The failure callback passes
 * the same layer list to markSaveInProgress, which removes those markers again.
 */
package unnamed;

import android.content.SyncStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MapAddRequest is for adding a map to server.
 */
public final class MapAddRequest extends MapRequest {
  /**
   * Also used as the log tag by MapAddFailureCallback.
   */
  public static final String TAG = MapAddRequest.class.getSimpleName();
  /**
   * The map as passed to create; buildRequestBody reads its description, creator, mapType and
   * iconSetVersion.
   */
  private final MyMap map;
  private final List layers;
  /**
   * Maps each boxed layer id to that layer's feature list. create fills it for every layer in
   * layers, so features.get(layer.id) in buildRequestBody finds an entry for each one.
   */
  private final Map features;

  private MapAddRequest(
      String mapKey, MyMap map, List layers, Map features,
      ResultCallback resultCallback,
      FailureCallback failureCallback) {
    super("https://www.google.com/maps/d/mobilev2/mapcreate?rt=b", mapKey, resultCallback,
        failureCallback);
    this.map = map;
    this.layers = layers;
    this.features = features;
  }

  /**
   * Returns null and changes nothing when an add for the same map row is already in progress, so
   * callers must check for null. Otherwise it writes all its UserPrefs bookkeeping before the
   * request object exists.
   */
  public static MapAddRequest create(
      String mapKey, SyncStats syncStats,
      MyMap map, MapUpdateResultListener syncListener, MyMapsDao mapStore,
      UserPrefs store, SharedPrefsStorage prefStore, AccountHistory accountNameProvider) {
    long mapId = map.rowId;
    String accountName = accountNameProvider.getCurrentAccount();

    // Set entries are the row id as a decimal string; for example, row 12 is stored as "12".
    if (store.getStringSet("map.added.save_in_progress")
        .contains(String.valueOf(mapId))) {
      // A map add request is still ongoing. Immediately return an null request to the caller
      // to avoid duplicating map add requests.
      return null;
    }
    // The map is marked before any dao reads, so a later create for this row returns null while
    // the entry remains.
    store.addToSet("map.added.save_in_progress", String.valueOf(mapId));
    // The add request carries the map's current state, so the pending modification entry for the
    // map is dropped.
    store.removeFromSet("map.modified", String.valueOf(mapId));

    List layers = mapStore.getLayersForMap(mapId);
    // Clear save-in-progress layer list of the map, and add all layers back to it later.
    store.remove(
        new StringBuilder(48).append("layer.added.save_in_progress").append(mapId).toString());
    // Per-map keys append the row id to the prefix with no separator, so row 12 uses
    // "layer.added.save_in_progress12". Each layer id goes in as a decimal string.
    for (Layer layer : (List<Layer>) layers) {
      store.addToSet(
          new StringBuilder(48).append("layer.added.save_in_progress").append(mapId).toString(),
          String.valueOf(layer.id));
    }
    // The layer modification and deletion records for this map are dropped because the whole map
    // is sent as new.
    store.remove(new StringBuilder(34).append("layer.modified").append(mapId).toString());
    store.remove(new StringBuilder(33).append("layer.deleted").append(mapId).toString());

    // Keyed by boxed layer id. buildRequestBody looks each layer up with the same long id, which
    // autoboxes to an equal Long.
    Map features = new HashMap<>();
    // Remember the features each layer has.
    for (Layer layer : (List<Layer>) layers) {
      long layerId = layer.id;
      // Read once here, so features added after create are not part of this request.
      List layerFeatures = mapStore.getFeaturesOfLayer(layerId);
      features.put(layerId, layerFeatures);

      // Clear save-in-progress feature list of the layer, and add all features back to it later.
      store.remove(
          new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString());
      // Per-layer keys use the layer id; for example, layer 7 gives
      // "feature.added.save_in_progress7".
      for (ParcelableMapData feature : (List<ParcelableMapData>) layerFeatures) {
        store.addToSet(
            new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString(),
            String.valueOf(feature.id));
      }
      // Clears this layer's feature modification and deletion records, in the same way as the
      // layer records above.
      store.remove(new StringBuilder(36).append("feature.modified").append(layerId).toString());
      store.remove(new StringBuilder(35).append("feature.deleted").append(layerId).toString());
    }

    ResultHandler resultCallback =
        new ResultHandler(
            accountNameProvider, accountName, store, mapId, layers, prefStore,
            syncStats, syncListener);
    // Both callbacks get the same layers list, so a failure clears exactly the per-layer keys
    // written above.
    FailureCallback failureCallback = new MapAddFailureCallback(mapId, syncStats, store, layers);

    // The constructor is private, so create is the only way to get an instance, and its
    // bookkeeping always runs first.
    return new MapAddRequest(mapKey, map, layers, features, resultCallback, failureCallback);
  }

  /**
   * Despite its name, this removes the save-in-progress markers that create wrote: the map's
   * entry, the map's layer set, and one feature set per layer in layers. It does not touch the
   * modified or deleted sets. It needs the same layer list that create used in order to reach
   * every per-layer key.
   */
  public static void markSaveInProgress(UserPrefs store, long mapId, List layers) {
    // Remove the map from those added in this sync attempt.
    store.removeFromSet("map.added.save_in_progress", String.valueOf(mapId));
    // Remove the layers of the map from those added in this sync attempt.
    store.remove(
        new StringBuilder(48).append("layer.added.save_in_progress").append(mapId).toString());

    for (Layer layer : (List<Layer>) layers) {
      // Remove the features of the layer from those added in this sync attempt.
      long layerId = layer.id;
      store.remove(
          new StringBuilder(50).append("feature.added.save_in_progress").append(layerId).toString());
    }
  }

  /**
   * Assembles the request in a fixed order and serializes it: header, then map spec (identity
   * description and creator, map type, icon set version), then one layer entry per layer with its
   * features. A null header, description, creator or layer proto throws NullPointerException.
   */
  @Override
  public final byte[] buildRequestBody() {
    MessageBuilder requestBuilder =
        MapCreateRequestProto.DEFAULT_INSTANCE.newBuilderForType();
    AppVersionInfo header = payload;
    // A protobuf-lite builder copies its instance before a write once build() has been called, so
    // an already built message is never changed. The same check comes before each write below.
    if (requestBuilder.isBuilt) {
      requestBuilder.copyOnWrite();
      requestBuilder.isBuilt = false;
    }
    MapCreateRequestProto request = (MapCreateRequestProto) requestBuilder.instance;
    // Calling getClass() on null throws NullPointerException, so a null header fails here instead
    // of leaving the field unset.
    header.getClass();
    request.header = header;
    // Presence bit 1 marks the header as set.
    request.fieldBits |= 1;

    // Start from the request's map spec (dynamic method 5 creates a builder).
    MessageLite currentSpec = request.mapSpec;
    if (currentSpec == null) {
      currentSpec = MapSpecProto.DEFAULT_INSTANCE;
    }
    MessageBuilder mapSpec = (MessageBuilder) currentSpec.dynamicMethod(MethodToInvoke.NEW_BUILDER);
    // mergeFrom copies any fields already present in the spec, so they survive the edits below.
    mapSpec.mergeFrom(currentSpec);

    // The identity is edited through its own builder, then built and stored back into the spec.
    MessageLite currentIdentity = ((MapSpecProto) mapSpec.instance).identity;
    if (currentIdentity == null) {
      currentIdentity = MapIdentityProto.DEFAULT_INSTANCE;
    }
    MessageBuilder descriptionIdentity = (MessageBuilder) currentIdentity.dynamicMethod(MethodToInvoke.NEW_BUILDER);
    descriptionIdentity.mergeFrom(currentIdentity);
    String description = map.description;
    if (descriptionIdentity.isBuilt) {
      descriptionIdentity.copyOnWrite();
      descriptionIdentity.isBuilt = false;
    }
    MapIdentityProto identity = (MapIdentityProto) descriptionIdentity.instance;
    description.getClass();
    // Bit 2 marks the description as present.
    identity.bitField0 |= 2;
    identity.description = description;
    if (mapSpec.isBuilt) {
      mapSpec.copyOnWrite();
      mapSpec.isBuilt = false;
    }
    MapSpecProto spec = (MapSpecProto) mapSpec.instance;
    MapIdentityProto builtIdentity = (MapIdentityProto) descriptionIdentity.build();
    builtIdentity.getClass();
    spec.identity = builtIdentity;
    spec.fieldBits |= 1;

    // Reads back the identity that was just stored, so the second builder starts with the
    // description already set and the final identity holds both description and creator.
    MessageLite identityWithDescription = ((MapSpecProto) mapSpec.instance).identity;
    if (identityWithDescription == null) {
      identityWithDescription = MapIdentityProto.DEFAULT_INSTANCE;
    }
    MessageBuilder creatorIdentity =
        (MessageBuilder) identityWithDescription.dynamicMethod(MethodToInvoke.NEW_BUILDER);
    creatorIdentity.mergeFrom(identityWithDescription);
    String creator = map.creator;
    if (creatorIdentity.isBuilt) {
      creatorIdentity.copyOnWrite();
      creatorIdentity.isBuilt = false;
    }
    MapIdentityProto identityWithCreator = (MapIdentityProto) creatorIdentity.instance;
    creator.getClass();
    // Bit 4 marks the creator as present.
    identityWithCreator.bitField0 |= 4;
    identityWithCreator.creator = creator;
    if (mapSpec.isBuilt) {
      mapSpec.copyOnWrite();
      mapSpec.isBuilt = false;
    }
    MapSpecProto specWithCreator = (MapSpecProto) mapSpec.instance;
    MapIdentityProto builtCreatorIdentity = (MapIdentityProto) creatorIdentity.build();
    builtCreatorIdentity.getClass();
    specWithCreator.identity = builtCreatorIdentity;
    specWithCreator.fieldBits |= 1;

    // The map type's ordinal is converted to a wire number and sent one lower. For example, a
    // converted number of 3 is stored as 2, and a converted number of 0 ends the build with an
    // exception.
    int mapTypeNumber = EnumConverter.fromOrdinal(map.mapType.ordinal());
    if (mapSpec.isBuilt) {
      mapSpec.copyOnWrite();
      mapSpec.isBuilt = false;
    }
    MapSpecProto specWithType = (MapSpecProto) mapSpec.instance;
    int mapTypeValue = mapTypeNumber - 1;
    if (mapTypeNumber == 0) {
      throw null;
    }
    specWithType.mapType = mapTypeValue;
    specWithType.fieldBits |= 0x10;
    // No copy check is needed here, because the builder was made writable just above and has not
    // been built since.
    long iconSetVersion = map.iconSetVersion;
    MapSpecProto specWithIconSet = (MapSpecProto) mapSpec.instance;
    specWithIconSet.fieldBits |= 8;
    specWithIconSet.iconSetVersion = iconSetVersion;
    if (requestBuilder.isBuilt) {
      requestBuilder.copyOnWrite();
      requestBuilder.isBuilt = false;
    }
    MapCreateRequestProto requestWithSpec = (MapCreateRequestProto) requestBuilder.instance;
    // Building the spec and setting bit 4 attaches the finished spec to the request; any later
    // spec edits would not reach it.
    MapSpecProto builtSpec = (MapSpecProto) mapSpec.build();
    builtSpec.getClass();
    requestWithSpec.mapSpec = builtSpec;
    requestWithSpec.fieldBits |= 4;

    // Holds one LayerEntryProto per layer, in the order of layers.
    List layerEntries = new ArrayList<>();
    for (Layer layer : (List<Layer>) layers) {
      MessageBuilder layerEntry =
          LayerEntryProto.DEFAULT_INSTANCE.newBuilderForType();
      List featureList = new ArrayList<>();
      // Uses the feature snapshot taken by create and converts each feature together with its
      // layer.
      for (ParcelableMapData feature : (List<ParcelableMapData>) features.get(layer.id)) {
        featureList.add(SyncUtils.toProtoFeature(feature, layer));
      }

      FeatureListProto featureListProto;
      // A layer with no features gets no feature list, so bit 2 of its entry stays clear.
      if (!featureList.isEmpty()) {
        FeatureListBuilder builder =
            (FeatureListBuilder) FeatureListProto.DEFAULT_INSTANCE.newBuilderForType();
        builder.addAllFeatures(featureList);
        featureListProto = (FeatureListProto) builder.build();
      } else {
        featureListProto = null;
      }

      if (featureListProto != null) {
        if (layerEntry.isBuilt) {
          layerEntry.copyOnWrite();
          layerEntry.isBuilt = false;
        }
        LayerEntryProto entry = (LayerEntryProto) layerEntry.instance;
        entry.features = featureListProto;
        entry.fieldBits |= 2;
      }

      // The layer metadata is always set, with bit 1, even for a layer that has no features.
      LayerMetadataProto layerProto = SyncUtils.toProtoLayer(layer, null);
      if (layerEntry.isBuilt) {
        layerEntry.copyOnWrite();
        layerEntry.isBuilt = false;
      }
      LayerEntryProto entry = (LayerEntryProto) layerEntry.instance;
      layerProto.getClass();
      entry.layer = layerProto;
      entry.fieldBits |= 1;
      layerEntries.add((LayerEntryProto) layerEntry.build());
    }
    // With no layers, the layer list is left unset and bit 8 of the request stays clear.
    if (!layerEntries.isEmpty()) {
      MessageLite currentLayerList = ((MapCreateRequestProto) requestBuilder.instance).layerList;
      if (currentLayerList == null) {
        currentLayerList = LayerListProto.DEFAULT_INSTANCE;
      }
      MessageBuilder layerListBuilderBase =
          (MessageBuilder) currentLayerList.dynamicMethod(MethodToInvoke.NEW_BUILDER);
      layerListBuilderBase.mergeFrom(currentLayerList);
      LayerListBuilder layerList = (LayerListBuilder) layerListBuilderBase;
      layerList.addAllLayers(layerEntries);
      if (requestBuilder.isBuilt) {
        requestBuilder.copyOnWrite();
        requestBuilder.isBuilt = false;
      }
      MapCreateRequestProto requestWithLayers = (MapCreateRequestProto) requestBuilder.instance;
      LayerListProto builtLayerList = (LayerListProto) layerList.build();
      builtLayerList.getClass();
      requestWithLayers.layerList = builtLayerList;
      requestWithLayers.fieldBits |= 8;
    }

    // Encode the message into a byte array.
    MessageLite builtRequest = requestBuilder.build();
    // A value of -1 means the size has not been computed yet. It is then computed once from the
    // schema and cached on the message, and the byte array is sized to it exactly.
    int serializedSize = builtRequest.memoizedSerializedSize;
    if (serializedSize == -1) {
      serializedSize =
          SchemaRegistry.INSTANCE.schemaFor(builtRequest).getSerializedSize(builtRequest);
      builtRequest.memoizedSerializedSize = serializedSize;
    }
    byte[] requestBody = new byte[serializedSize];
    try {
      builtRequest.writeTo(CodedOutputStream.newInstance(requestBody));
      return requestBody;
    } catch (IOException e) {
      // Writing into an array sized from the message itself is not expected to fail, so an
      // IOException is rethrown as an unchecked AssertionError.
      throw new AssertionError(e);
    }
  }

  /**
   * The reply to a create is parsed as MapUpdateResponseProto.
   */
  @Override
  protected final MessageLite parseResponse(byte[] response) throws ProtoParseException {
    return MessageLite.parseFrom(
               MapUpdateResponseProto.DEFAULT_INSTANCE, response);
  }

  @Override
  public final String getContentType() {
    return "application/protobuf";
  }
}
