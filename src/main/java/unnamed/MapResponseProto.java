/*
 * Response message with an int status code, a StatusFlag version status and a MapDataProto; the
 * shared message runtime reaches it only through dynamicMethod.
 */
package unnamed;

public final class MapResponseProto extends MessageLite implements MessageOrBuilder {
    public static final MapResponseProto DEFAULT_INSTANCE = new MapResponseProto();
    public int statusCode;
    public StatusFlag versionStatus;
    public MapDataProto map;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(MapResponseProto.class, DEFAULT_INSTANCE);
    }

    private MapResponseProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // The selector is one-based: after subtracting one, 0 returns 1, 2 builds the message
        // info, 3 a fresh instance, 4 a builder, 5 the shared default, and any other value, 1
        // included, gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", StatusCode.verifier(), "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapResponseProto();
            case 4:
                return new ArrayMessageBuilder((short[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
