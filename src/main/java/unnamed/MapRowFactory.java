/*
 * Turns server protocol messages into local row objects for features, layers and maps. Where a
 * nested message field is null, it substitutes that message type's default instance, so the
 * message-typed fields it fills are not left null. Feature and layer rows take the caller's parent
 * id and position, which the sync adapter uses to keep rows in server order. createMap accepts
 * only a MapResult and delegates to MyMap. getModifiedTime returns the server modified time only
 * when the identity flags stats as present, and null otherwise.
 */
package unnamed;

import android.util.Log;

public final class MapRowFactory {
  private static final String TAG = MapRowFactory.class.getSimpleName();

  /**
   * Builds a feature row in which timestamp holds the owning layer id and type holds the feature's
   * position within that layer; the sync adapter reads these fields back in the same way. The
   * attributes are added into a new Attributes message built from the default instance.
   */
  public static ParcelableMapData createFeatureRow(FeatureProto feature, long layerId, int orderIndex) {
    ParcelableMapData var7 = new ParcelableMapData();
    var7.name = feature.name;
    var7.timestamp = layerId;
    var7.type = orderIndex;
    var7.styleData = feature.geometry != null ? feature.geometry : GeometryProto.DEFAULT_INSTANCE;
    AttributesBuilder attributesBuilder = (AttributesBuilder) Attributes.DEFAULT_INSTANCE.createBuilder();
    attributesBuilder.addAllAttributes(feature.attributes);
    var7.setFeatureList((Attributes) attributesBuilder.build());
    var7.iconData = feature.style != null ? feature.style : StyleProto.DEFAULT_INSTANCE;
    var7.extraData = feature.routeInfo != null ? feature.routeInfo : RouteInfoProto.DEFAULT_INSTANCE;
    return var7;
  }

  public static Layer createLayerRow(LayerMetadataProto layerMetadata, long mapId, int orderIndex, Boolean isVisible) {
    Layer layerRow = new Layer();
    layerRow.mapId = mapId;
    layerRow.name = layerMetadata.name;
    layerRow.index = orderIndex;
    layerRow.title = layerMetadata.title;
    layerRow.description = (layerMetadata.stats != null ? layerMetadata.stats : StatsProto.DEFAULT_INSTANCE).description;
    layerRow.createTime = (layerMetadata.stats != null ? layerMetadata.stats : StatsProto.DEFAULT_INSTANCE).createTime;
    layerRow.extra = (layerMetadata.stats != null ? layerMetadata.stats : StatsProto.DEFAULT_INSTANCE).extra;
    layerRow.modifiedTime = (layerMetadata.stats != null ? layerMetadata.stats : StatsProto.DEFAULT_INSTANCE).modifiedTime;
    // A layer type of 0 is read as unset and replaced by the enum's default before it is mapped.
    int layerType = LayerTypeEnum.getNumber(layerMetadata.layerType);
    if (layerType == 0) {
      layerType = LayerTypeEnum.DEFAULT_VALUE;
    }

    // Types 1 to 3 map to the same kind numbers, and type 4 keeps the preset 4. Any other value
    // logs a warning and also ends up as 4. For example, type 2 hits case 1 and gives kind 2,
    // while type 7 hits default and gives 4.
    int layerKind = 4;
    switch (layerType - 1) {
      case 0:
        layerKind = 1;
        break;
      case 1:
        layerKind = 2;
        break;
      case 2:
        layerKind = 3;
        break;
      case 3:
        break;
      default:
        Log.w(TAG, "Unsupported MapDataProtos layer type: " + LayerTypeEnum.nameOf(layerType));
        break;
    }

    layerRow.layerKind = layerKind;
    UserColumnsBuilder sourceBuilder = (UserColumnsBuilder) UserColumns.DEFAULT_INSTANCE.createBuilder();
    sourceBuilder.setSource(layerMetadata.source);
    layerRow.styleSettings = (UserColumns) sourceBuilder.build();
    ColumnMapping var10001;
    if (layerMetadata.columnMapping != null) {
      var10001 = layerMetadata.columnMapping;
    } else {
      var10001 = ColumnMapping.DEFAULT_INSTANCE;
    }

    layerRow.iconSettings = var10001;
    LayerStyleSettingsProto var12;
    if (layerMetadata.style != null) {
      var12 = layerMetadata.style;
    } else {
      var12 = LayerStyleSettingsProto.DEFAULT_INSTANCE;
    }

    layerRow.dataSettings = var12;
    // A non-null isVisible, as onUpdateResult passes when it rebuilds an existing layer, keeps the
    // stored row's visibility instead of the server's.
    if (isVisible != null) {
      layerRow.visible = isVisible.booleanValue();
    } else {
      layerRow.visible = layerMetadata.visible;
    }

    return layerRow;
  }

  /**
   * syncMaps passes raw iterator elements here. Anything other than a MapResult throws
   * IllegalArgumentException, and a null input fails with NullPointerException when getClass is
   * called.
   */
  public static MyMap createMap(Object input) {
    if (!(input instanceof MapResult)) {
      throw new IllegalArgumentException("Invalid input type for SyncAdapterUtils.createMap: " + input.getClass().getSimpleName());
    }
    return MyMap.fromSource((MapResult) input);
  }

  /**
   * The result is boxed so that null can mean no stats. syncMaps treats null like an older server
   * time and queues an upload of the local map.
   */
  public static Long getModifiedTime(MapResult map) {
    MapIdentityProto mapData = map.mapData;
    // Bit 8: the identity carries stats.
    if ((mapData.bitField0 & 8) != 0) {
      return (mapData.stats != null ? mapData.stats : StatsProto.DEFAULT_INSTANCE).modifiedTime;
    }
    return null;
  }

  private MapRowFactory() {
  }
}
