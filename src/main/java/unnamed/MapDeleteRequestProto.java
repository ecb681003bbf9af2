/*
 * Request message naming the map to delete by mapId, with an AppVersionInfo header and fieldBits.
 * dynamicMethod serves its info, instances, a SharedMessageBuilder or the default instance by
 * method number.
 */
package unnamed;

public final class MapDeleteRequestProto extends MessageLite implements MessageOrBuilder {
    public static final MapDeleteRequestProto DEFAULT_INSTANCE = new MapDeleteRequestProto();
    public int fieldBits;
    public AppVersionInfo header;
    public String mapId = "";

    static {
        MessageLite.registerDefaultInstance(MapDeleteRequestProto.class, DEFAULT_INSTANCE);
    }

    private MapDeleteRequestProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapDeleteRequestProto();
            case 4:
                // Two typed nulls, byte[] and byte[], pick a two-argument SharedMessageBuilder
                // constructor.
                return new SharedMessageBuilder((byte[]) null, (byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
