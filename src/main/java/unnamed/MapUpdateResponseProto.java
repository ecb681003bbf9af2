/*
 * Response to a map update, shaped like MapResponseProto: an int status code, a StatusFlag version
 * status and the updated MapDataProto as updateResult. Builders come from SharedMessageBuilder's
 * float[][][] overload, which wraps this class's DEFAULT_INSTANCE.
 */
package unnamed;

public final class MapUpdateResponseProto extends MessageLite implements MessageOrBuilder {
    public static final MapUpdateResponseProto DEFAULT_INSTANCE = new MapUpdateResponseProto();
    public int statusCode;
    public StatusFlag versionStatus;
    public MapDataProto updateResult;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(MapUpdateResponseProto.class, DEFAULT_INSTANCE);
    }

    private MapUpdateResponseProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", StatusCode.verifier(), "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapUpdateResponseProto();
            case 4:
                // The float[][][] cast selects the overload; the array itself is never used.
                return new SharedMessageBuilder((float[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
