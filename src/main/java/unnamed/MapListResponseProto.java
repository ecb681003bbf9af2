/*
 * Response message for a map listing: a statusCode, a StatusFlag versionStatus, a MapListProto and
 * nextPageToken, plus a private bitFlags. dynamicMethod serves its info, instances, an
 * ArrayMessageBuilder or the default instance by method number.
 */
package unnamed;

public final class MapListResponseProto extends MessageLite implements MessageOrBuilder {
    public static final MapListResponseProto DEFAULT_INSTANCE = new MapListResponseProto();
    private int bitFlags;
    public int statusCode;
    public StatusFlag versionStatus;
    public MapListProto mapList;
    public String nextPageToken = "";

    static {
        MessageLite.registerDefaultInstance(MapListResponseProto.class, DEFAULT_INSTANCE);
    }

    private MapListResponseProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", StatusCode.verifier(), "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapListResponseProto();
            case 4:
                // Uses the no-argument ArrayMessageBuilder constructor, unlike the other messages,
                // which cast a null to pick one.
                return new ArrayMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
