/*
 * Helpers shared by the sync requests and their callbacks. They include converters from local
 * Layer and ParcelableMapData objects to the protos MapUpdateRequest sends, and counters that sort
 * failures into SyncStats. There is also an account check that discards replies after the current
 * account changes, and version-status handling that saves the status the server returns in
 * SharedPrefsStorage.
 */
package unnamed;

import android.content.SyncStats;
import android.util.Log;

import com.google.android.apps.mymaps.app.MyMapsApplication;

/**
 * Collection of utilities for MyMaps sync.
 */
public final class SyncUtils {
  private static final String TAG = SyncUtils.class.getSimpleName();

  /**
   * Converts a {@link ParcelableMapData} object to a {@link FeatureProto} proto message.
   */
  public static FeatureProto toProtoFeature(ParcelableMapData feature, Layer layer) {
    // Each optional field is written only when present, together with its presence bit: name (1)
    // if non-empty, layer.name as layerName (2) if non-empty, styleData as geometry (4), iconData
    // as style (8), and extraData as routeInfo (0x10). The attribute list from buildFeatureList is
    // always appended.
    FeatureProtoBuilder proto = (FeatureProtoBuilder) FeatureProto.DEFAULT_INSTANCE.createBuilder();

    if (!feature.name.isEmpty()) {
      String name = feature.name;
      if (proto.isBuilt) {
        proto.copyOnWriteInternal();
        proto.isBuilt = false;
      }
      FeatureProto featureProto = (FeatureProto) proto.instance;
      featureProto.bitField0 |= 1;
      featureProto.name = name;
    }
    String layerId = layer.name;
    if (!layerId.isEmpty()) {
      if (proto.isBuilt) {
        proto.copyOnWriteInternal();
        proto.isBuilt = false;
      }
      FeatureProto featureProto = (FeatureProto) proto.instance;
      featureProto.bitField0 |= 2;
      featureProto.layerName = layerId;
    }
    if (feature.styleData != null) {
      if (proto.isBuilt) {
        proto.copyOnWriteInternal();
        proto.isBuilt = false;
      }
      FeatureProto featureProto = (FeatureProto) proto.instance;
      featureProto.geometry = feature.styleData;
      featureProto.bitField0 |= 4;
    }
    proto.addAllFeatureData(feature.buildFeatureList().attributes);
    if (feature.iconData != null) {
      if (proto.isBuilt) {
        proto.copyOnWriteInternal();
        proto.isBuilt = false;
      }
      FeatureProto featureProto = (FeatureProto) proto.instance;
      featureProto.style = feature.iconData;
      featureProto.bitField0 |= 8;
    }
    if (feature.extraData != null) {
      if (proto.isBuilt) {
        proto.copyOnWriteInternal();
        proto.isBuilt = false;
      }
      FeatureProto featureProto = (FeatureProto) proto.instance;
      featureProto.routeInfo = feature.extraData;
      featureProto.bitField0 |= 0x10;
    }
    return (FeatureProto) proto.build();
  }

  /**
   * Converts a {@link Layer} object to {@link LayerMetadataProto} proto
   * message.
   */
  public static LayerMetadataProto toProtoLayer(Layer layer, String mapId) {
    // Display mode (bit 8), name (1), title (2), visible (0x40) and stats (4) are always set.
    // myMapsId (0x80) is set only for a non-null mapId; columnMapping, style and the style list
    // are set only when the layer has them.
    LayerMetadataProtoBuilder proto = (LayerMetadataProtoBuilder) LayerMetadataProto.DEFAULT_INSTANCE.createBuilder();

    int displayMode = DisplayModeEnum.DEFAULT_VALUE;
    if (proto.isBuilt) {
      proto.copyOnWriteInternal();
      proto.isBuilt = false;
    }
    LayerMetadataProto layerProto = (LayerMetadataProto) proto.instance;
    layerProto.displayMode = displayMode - 1;
    layerProto.bitField0 |= 8;
    layerProto.bitField0 |= 1;
    layerProto.name = layer.name;
    layerProto.bitField0 |= 2;
    layerProto.title = layer.title;
    layerProto.bitField0 |= 0x40;
    layerProto.visible = layer.visible;
    if (mapId != null) {
      layerProto.bitField0 |= 0x80;
      layerProto.myMapsId = mapId;
    }
    MessageBuilder stats = StatsProto.DEFAULT_INSTANCE.createBuilder();
    long createTime = layer.createTime;
    if (stats.isBuilt) {
      stats.copyOnWriteInternal();
      stats.isBuilt = false;
    }
    StatsProto statsProto = (StatsProto) stats.instance;
    statsProto.bitField0 |= 2;
    statsProto.createTime = createTime;
    statsProto.bitField0 |= 1;
    statsProto.description = layer.description;
    // Modified time and extra go out only for a layer with a non-empty name; a layer that create
    // sends as added has an empty name, so its stats carry just create time and description.
    if (!layer.name.isEmpty()) {
      long modifiedTime = layer.modifiedTime;
      if (stats.isBuilt) {
        stats.copyOnWriteInternal();
        stats.isBuilt = false;
      }
      statsProto = (StatsProto) stats.instance;
      statsProto.bitField0 |= 8;
      statsProto.modifiedTime = modifiedTime;
      statsProto.bitField0 |= 4;
      statsProto.extra = layer.extra;
    }
    StatsProto builtStats = (StatsProto) stats.build();
    if (proto.isBuilt) {
      proto.copyOnWriteInternal();
      proto.isBuilt = false;
    }
    layerProto = (LayerMetadataProto) proto.instance;
    layerProto.stats = builtStats;
    layerProto.bitField0 |= 4;
    // No isBuilt check precedes these writes because proto has not been built since the check
    // above.
    if (layer.iconSettings != null) {
      layerProto = (LayerMetadataProto) proto.instance;
      layerProto.columnMapping = layer.iconSettings;
      layerProto.bitField0 |= 0x10;
    }
    if (layer.dataSettings != null) {
      layerProto = (LayerMetadataProto) proto.instance;
      layerProto.style = layer.dataSettings;
      layerProto.bitField0 |= 0x20;
    }
    if (layer.styleSettings != null) {
      proto.addAllStyles(layer.styleSettings.columns);
    }
    return (LayerMetadataProto) proto.build();
  }

  
  public static void countParseException(SyncStats stats) {
    stats.numParseExceptions++;
  }

  /**
   * Auth errors count as auth exceptions, connection and server errors count as IO exceptions, and
   * any other VolleyError counts as a parse exception.
   */
  public static void countSyncException(SyncStats stats, VolleyError exception) {
    if ((exception instanceof AuthFailureError)) {
      stats.numAuthExceptions++;
      return;
    }
    if (((exception instanceof NoConnectionError)) || ((exception instanceof ServerError))) {
      stats.numIoExceptions++;
      return;
    }
    stats.numParseExceptions++;
  }

  /**
   * Returns whether the currently configured account is the same after a sync as before it.
   */
  public static boolean isSameAccount(AccountHistory account, String oldAccountName) {
    // Returns false whenever the name captured at request time is null, so
    // MapUpdateSuccessListener drops the reply of a request started with no account.
    return (oldAccountName != null) && (oldAccountName.equals(account.getCurrentAccount()));
  }

  /**
   * Subtracts one, then names the result: 0 gives NULL, 2 gives OK, 5 gives DISABLE_APP, and 1
   * gives UNKNOWN_VERSION_STATUS (0), which reports the already decremented number.
   */
  public static String versionStatusName(int versionStatusCode) {
    if (versionStatusCode == 0) {
      return "NULL";
    }
    int statusNumber = versionStatusCode - 1;
    switch (statusNumber) {
      case 1: 
        return "OK";
      case 2: 
        return "TO_BE_DEPRECATED";
      case 3: 
        return "DISABLE_EDIT";
      case 4: 
        return "DISABLE_APP";
      default:
        return String.format("UNKNOWN_VERSION_STATUS (%d)", Integer.valueOf(statusNumber));
    }
  }

  /**
   * Always records the running app's versionCode. It then compares the server's status, replaced
   * by VersionStatusEnum.DEFAULT_VALUE when it maps to 0, with the saved one, read back through
   * VersionStatusEnum.fromNumber with -1 when absent. On a change it saves statusCode - 1 and
   * clears version.status.displayed. The return value depends only on whether versionResponseEnum
   * equals StatusCode.OK.
   */
  public static boolean handleVersionResponse(SharedPrefsStorage prefs, int versionResponseEnum, StatusFlag statusFlag)
  {
    prefs.putInt("version.status.version", MyMapsApplication.getAppVersionInfo().versionCode);
    int statusCode = VersionStatusEnum.fromNumber(statusFlag.value);
    if (statusCode == 0) {
      statusCode = VersionStatusEnum.DEFAULT_VALUE;
    }
    int oldStatusCode = VersionStatusEnum.fromNumber(prefs.getInt("version.status.code", -1));
    if (oldStatusCode != statusCode) {
      String oldStatusName = versionStatusName(oldStatusCode);
      String newStatusName = versionStatusName(statusCode);
      String.valueOf(oldStatusName).length();
      String.valueOf(newStatusName).length();
      prefs.putInt("version.status.code", statusCode - 1);
      prefs.remove("version.status.displayed");
    }
    boolean ok = versionResponseEnum == StatusCode.OK;
    if (!ok) {
      Log.e(TAG, "Server response error!");
    }
    return ok;
  }

  private SyncUtils() {
  }
}
