/*
 * Request message for creating a map: an AppVersionInfo header, a MapSpecProto and a
 * LayerListProto of the map's layers, with fieldBits beside them. dynamicMethod serves, by method
 * number, its info, new instances, a SharedMessageBuilder or the default instance.
 */
package unnamed;

public final class MapCreateRequestProto extends MessageLite implements MessageOrBuilder {
    public static final MapCreateRequestProto DEFAULT_INSTANCE = new MapCreateRequestProto();
    public int fieldBits;
    public AppVersionInfo header;
    public MapSpecProto mapSpec;
    public LayerListProto layerList;

    static {
        MessageLite.registerDefaultInstance(MapCreateRequestProto.class, DEFAULT_INSTANCE);
    }

    private MapCreateRequestProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapCreateRequestProto();
            case 4:
                // Casting null to short[][][] only chooses which SharedMessageBuilder constructor
                // runs.
                return new SharedMessageBuilder((short[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
