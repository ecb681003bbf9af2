/*
 * Message with two lists of MapIdentityProto, primaryMaps and secondaryMaps, both starting as the
 * shared EMPTY list. dynamicMethod serves its info, instances, a SharedMessageBuilder or the
 * default instance by method number.
 */
package unnamed;

public final class MapListProto extends MessageLite implements MessageOrBuilder {
    public static final MapListProto DEFAULT_INSTANCE = new MapListProto();
    public ProtoList primaryMaps = ProtoArrayList.EMPTY;
    public ProtoList secondaryMaps = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(MapListProto.class, DEFAULT_INSTANCE);
    }

    private MapListProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The array is built anew on each call, and MapIdentityProto.class appears in it
                // twice.
                Object[] objects = {"", MapIdentityProto.class, "", MapIdentityProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapListProto();
            case 4:
                return new SharedMessageBuilder((boolean[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
