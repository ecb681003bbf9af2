/*
 * Message describing a map: identity, a version, an int map source with its MapSourceProto
 * details, a viewport, an int map type and an icon set version. Nested message fields stay null
 * until set, and builders come from SharedMessageBuilder's int[][] overload, which wraps this
 * class's default.
 */
package unnamed;

public final class MapSpecProto extends MessageLite implements MessageOrBuilder {
    public static final MapSpecProto DEFAULT_INSTANCE = new MapSpecProto();
    public int fieldBits;
    public MapIdentityProto identity;
    public long version;
    public int mapSource;
    public MapSourceProto sourceInfo;
    public ViewportProto viewport;
    public int mapType;
    public long iconSetVersion;

    static {
        MessageLite.registerDefaultInstance(MapSpecProto.class, DEFAULT_INSTANCE);
    }

    private MapSpecProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapSpecProto();
            case 4:
                // The cast null only chooses the constructor overload; the constructor ignores the
                // array.
                return new SharedMessageBuilder((int[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
