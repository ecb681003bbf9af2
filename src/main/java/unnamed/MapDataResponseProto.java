/*
 * Response message carrying a statusCode, a StatusFlag versionStatus and the MapDataProto of the
 * requested map, with a private bitFlags. dynamicMethod serves info, instances, a
 * SharedMessageBuilder or the default instance by method number.
 */
package unnamed;

public final class MapDataResponseProto extends MessageLite implements MessageOrBuilder {
    public static final MapDataResponseProto DEFAULT_INSTANCE = new MapDataResponseProto();
    public int statusCode;
    public StatusFlag versionStatus;
    public MapDataProto map;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(MapDataResponseProto.class, DEFAULT_INSTANCE);
    }

    private MapDataResponseProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The info array, which carries StatusCode.verifier(), is built again on every
                // call to this case.
                Object[] objects = {"", "", StatusCode.verifier(), "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapDataResponseProto();
            case 4:
                return new SharedMessageBuilder((int[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
