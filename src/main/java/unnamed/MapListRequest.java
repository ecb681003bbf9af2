package unnamed;

import android.content.SyncStats;

import java.util.Map;
import java.util.Set;

/**
 * MapListRequest is for requesting map list from server.
 */
public final class MapListRequest extends MapRequest {
  public static final String TAG = MapListRequest.class.getSimpleName();
  private final int version;
  private final String accountKey;  // may be empty

  private MapListRequest(
      String mapKey,
      int version,
      String accountKey,
      ResultCallback resultCallback,
      FailureCallback failureCallback) {
    super("https://www.google.com/maps/d/mobilev2/mapslist?rt=b", mapKey, resultCallback,
        failureCallback);
    this.version = version;
    this.accountKey = accountKey;
  }

  /**
   * accountKey carries the page label from the previous response, and statusCode becomes the
   * request version. The success callback reuses mapKey, statusCode, mapIds and mapsById to
   * request further pages.
   */
  public static MapListRequest create(
      String mapKey, int statusCode, String accountKey, SyncStats syncStats,
      Set mapIds, Map mapsById, MapSyncCallbacks syncer,
      UserPrefs store, SharedPrefsStorage prefStore, AccountHistory accountNameProvider) {
    String accountName = accountNameProvider.getCurrentAccount();
    MapListSuccessCallback successCallback =
        new MapListSuccessCallback(
            accountNameProvider, accountName, prefStore, syncStats,
            store, syncer, mapKey, statusCode, mapIds, mapsById);
    MapListFailureCallback failureCallback = new MapListFailureCallback(syncStats, store, prefStore);
    return new MapListRequest(mapKey, statusCode, accountKey, successCallback, failureCallback);
  }

  @Override
  public final byte[] buildRequestBody() {
    ArrayMessageBuilder builder =
        (ArrayMessageBuilder) MapListRequestProto.DEFAULT_INSTANCE.newBuilderForType();

    AppVersionInfo header = payload;
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    MapListRequestProto request = (MapListRequestProto) builder.instance;
    header.getClass();
    request.header = header;
    request.fieldBits |= 1;
    int version = this.version;
    // No copy check is needed: the builder was made writable above and has not been built since.
    MapListRequestProto requestWithVersion = (MapListRequestProto) builder.instance;
    // A version of 0 throws; otherwise it is sent one lower, e.g. 2 is sent as 1.
    int versionValue = version - 1;
    if (version == 0) {
      throw null;
    }
    requestWithVersion.listType = versionValue;
    requestWithVersion.fieldBits |= 4;
    // A null or empty accountKey is left out of the body, and bit 2 stays clear.
    if (accountKey != null && !accountKey.isEmpty()) {
      String accountKey = this.accountKey;
      if (builder.isBuilt) {
        builder.copyOnWrite();
        builder.isBuilt = false;
      }
      MapListRequestProto requestWithKey = (MapListRequestProto) builder.instance;
      accountKey.getClass();
      requestWithKey.fieldBits |= 2;
      requestWithKey.pageToken = accountKey;
    }

    return ((MapListRequestProto) builder.build()).toByteArray();
  }

  @Override
  protected final MessageLite parseResponse(byte[] response) throws ProtoParseException {
    return MessageLite.parseFrom(
               MapListResponseProto.DEFAULT_INSTANCE, response);
  }

  @Override
  public final String getContentType() {
    return "application/protobuf";
  }
}
