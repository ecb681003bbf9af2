/*
 * Request message asking for one map's data by mapKey, with an AppVersionInfo header and
 * fieldBits. dynamicMethod serves its info, instances, a SharedMessageBuilder or the default
 * instance by method number.
 */
package unnamed;

public final class MapDataRequestProto extends MessageLite implements MessageOrBuilder {
    public static final MapDataRequestProto DEFAULT_INSTANCE = new MapDataRequestProto();
    public int fieldBits;
    public AppVersionInfo header;
    public String mapKey = "";

    static {
        MessageLite.registerDefaultInstance(MapDataRequestProto.class, DEFAULT_INSTANCE);
    }

    private MapDataRequestProto() {}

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
                return new MapDataRequestProto();
            case 4:
                // The boolean[][][] cast on null only selects a SharedMessageBuilder constructor
                // overload.
                return new SharedMessageBuilder((boolean[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
