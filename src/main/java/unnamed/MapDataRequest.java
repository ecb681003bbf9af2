/*
 * Fetches one map's full data from the server. create captures the current account name and wires
 * a MapDataSuccessCallback and a MapDataFailureCallback for the map's row id. buildRequestBody
 * sends only the header and the map's server key, and the reply is parsed as MapDataResponseProto.
 */
package unnamed;

import android.content.SyncStats;

/**
 * MapDataRequest is for requesting map data from server.
 */
public final class MapDataRequest extends MapRequest {
  public static final String TAG = MapDataRequest.class.getSimpleName();
  /**
   * The server key, taken from map.title in create.
   */
  private final String mapKey;

  private MapDataRequest(
      String mapKey, String cookie, ResultCallback resultCallback,
      FailureCallback failureCallback) {
    super("https://www.google.com/maps/d/mobilev2/mapdata?rt=b", cookie, resultCallback,
        failureCallback);
    this.mapKey = mapKey;
  }

  public static final MapDataRequest create(
      String token, SyncStats syncStats, MyMap map, MapUpdateResultListener syncListener,
      SharedPrefsStorage prefStore, AccountHistory accountNameProvider) {
    long mapId = map.rowId;
    // Captured now so the success callback can drop the response if the account has changed by the
    // time it arrives.
    String accountName = accountNameProvider.getCurrentAccount();
    MapDataSuccessCallback successCallback =
        new MapDataSuccessCallback(accountNameProvider, accountName, prefStore, mapId, syncStats, syncListener);
    MapDataFailureCallback failureCallback = new MapDataFailureCallback(mapId, syncStats, syncListener);
    // The map's title field holds its server key; the token goes in as the cookie.
    return new MapDataRequest(map.title, token, successCallback, failureCallback);
  }

  @Override
  public final byte[] buildRequestBody() {
    MessageBuilder builder =
        MapDataRequestProto.DEFAULT_INSTANCE.newBuilderForType();

    AppVersionInfo header = payload;
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    MapDataRequestProto request = (MapDataRequestProto) builder.instance;
    // A null header or map key throws NullPointerException before the message is built.
    header.getClass();
    request.header = header;
    request.fieldBits |= 1;
    String mapKey = this.mapKey;
    MapDataRequestProto requestWithKey = (MapDataRequestProto) builder.instance;
    mapKey.getClass();
    // Bit 2 marks the key as present. No copy check is needed, because the builder has not been
    // built at this point.
    requestWithKey.fieldBits |= 2;
    requestWithKey.mapKey = mapKey;

    return ((MapDataRequestProto) builder.build()).toByteArray();
  }

  @Override
  protected final MessageLite parseResponse(byte[] response) throws ProtoParseException {
    return MessageLite.parseFrom(
               MapDataResponseProto.DEFAULT_INSTANCE, response);
  }

  @Override
  public final String getContentType() {
    return "application/protobuf";
  }
}
