/*
 * Asks the server to delete one map by its server id. create takes the id out of the "map.deleted"
 * set before the request is sent. MapDeleteFailureCallback calls markDeleted to put it back, while
 * MapDeleteSuccessCallback leaves it out. The body carries only the header and the id.
 */
package unnamed;

import android.content.SyncStats;

/**
 * MapDeleteRequest is for deleting a map from server.
 */
public final class MapDeleteRequest extends MapRequest {
  public static final String TAG = MapDeleteRequest.class.getSimpleName();
  private final String mapId;

  private MapDeleteRequest(
      String cookie, String mapId, ResultCallback resultCallback,
      FailureCallback failureCallback) {
    super("https://www.google.com/maps/d/mobilev2/mapdelete?rt=b", cookie, resultCallback,
        failureCallback);
    this.mapId = mapId;
  }

  /**
   * The entry is removed before the request exists, so the set no longer lists this map while the
   * request is pending; the failure callback is what restores it.
   */
  public static MapDeleteRequest create(
      String cookie, SyncStats syncStats, String mapId, UserPrefs store,
      SharedPrefsStorage prefStore, AccountHistory accountNameProvider) {
    String accountName = accountNameProvider.getCurrentAccount();
    store.removeFromSet("map.deleted", mapId);
    ResultCallback resultCallback =
        new MapDeleteSuccessCallback(accountNameProvider, accountName, prefStore, mapId, syncStats);
    FailureCallback failureCallback = new MapDeleteFailureCallback(mapId, syncStats, store);
    return new MapDeleteRequest(cookie, mapId, resultCallback, failureCallback);
  }

  /**
   * Adds the id to the same set that create removes it from.
   */
  public static void markDeleted(UserPrefs store, String mapId) {
    store.addToSet("map.deleted", mapId);
  }

  @Override
  public final byte[] buildRequestBody() {
    MessageBuilder builder =
        MapDeleteRequestProto.DEFAULT_INSTANCE.newBuilderForType();

    AppVersionInfo header = payload;
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    MapDeleteRequestProto request = (MapDeleteRequestProto) builder.instance;
    header.getClass();
    request.header = header;
    request.fieldBits |= 1;
    String mapId = this.mapId;
    MapDeleteRequestProto requestWithId = (MapDeleteRequestProto) builder.instance;
    // A null map id throws NullPointerException here, before the id is written into the message.
    mapId.getClass();
    requestWithId.fieldBits |= 2;
    requestWithId.mapId = mapId;

    return ((MapDeleteRequestProto) builder.build()).toByteArray();
  }

  @Override
  protected final MessageLite parseResponse(byte[] response) throws ProtoParseException {
    return MessageLite.parseFrom(
               MapDeleteResponseProto.DEFAULT_INSTANCE, response);
  }

  @Override
  public final String getContentType() {
    return "application/protobuf";
  }
}
