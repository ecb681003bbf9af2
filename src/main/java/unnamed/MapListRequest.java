package unnamed;

import android.content.SyncStats;

import java.util.Map;
import java.util.Set;

/**
 * MapListRequest is for requesting map list from server.
 */
public final class MapListRequest extends MapRequest {
  public static final String TAG = MapListRequest.class.getSimpleName();
  private final int listType;
  private final String pageToken;  // may be empty

  private MapListRequest(
      String mapKey,
      int listType,
      String pageToken,
      ResultCallback resultCallback,
      FailureCallback failureCallback) {
    super("https://www.google.com/maps/d/mobilev2/mapslist?rt=b", mapKey, resultCallback,
        failureCallback);
    this.listType = listType;
    this.pageToken = pageToken;
  }

  /**
   * pageToken carries the page token from the previous response, and listType picks the own or
   * the shared list. The success callback reuses mapKey, listType, mapIds and mapsById to
   * request further pages.
   */
  public static MapListRequest create(
      String mapKey, int listType, String pageToken, SyncStats syncStats,
      Set mapIds, Map mapsById, MapSyncCallbacks syncer,
      UserPrefs store, SharedPrefsStorage prefStore, AccountHistory accountNameProvider) {
    String accountName = accountNameProvider.getCurrentAccount();
    MapListSuccessCallback successCallback =
        new MapListSuccessCallback(
            accountNameProvider, accountName, prefStore, syncStats,
            store, syncer, mapKey, listType, mapIds, mapsById);
    MapListFailureCallback failureCallback = new MapListFailureCallback(syncStats, store, prefStore);
    return new MapListRequest(mapKey, listType, pageToken, successCallback, failureCallback);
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
    // No copy check is needed: the builder was made writable above and has not been built since.
    MapListRequestProto requestWithListType = (MapListRequestProto) builder.instance;
    // A list type of 0 throws; otherwise it is sent one lower, e.g. 2 is sent as 1.
    int listTypeValue = listType - 1;
    if (listType == 0) {
      throw null;
    }
    requestWithListType.listType = listTypeValue;
    requestWithListType.fieldBits |= 4;
    // A null or empty pageToken is left out of the body, and bit 2 stays clear.
    if (pageToken != null && !pageToken.isEmpty()) {
      if (builder.isBuilt) {
        builder.copyOnWrite();
        builder.isBuilt = false;
      }
      MapListRequestProto requestWithToken = (MapListRequestProto) builder.instance;
      pageToken.getClass();
      requestWithToken.fieldBits |= 2;
      requestWithToken.pageToken = pageToken;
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
