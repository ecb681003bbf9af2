/*
 * Message identifying one map in a listing: name, description, creator, stats, mapKey, tag and a
 * visible flag, with bitField0. MapListProto holds lists of these. dynamicMethod serves info,
 * instances, a SharedMessageBuilder or the default instance by method number.
 */
package unnamed;

public final class MapIdentityProto extends MessageLite implements MessageOrBuilder {
    public static final MapIdentityProto DEFAULT_INSTANCE = new MapIdentityProto();
    public int bitField0;
    public String name = "";
    public String description = "";
    public String creator = "";
    public StatsProto stats;
    public String mapKey = "";
    public String tag = "";
    public boolean visible;

    static {
        MessageLite.registerDefaultInstance(MapIdentityProto.class, DEFAULT_INSTANCE);
    }

    private MapIdentityProto() {}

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
                return new MapIdentityProto();
            case 4:
                // The byte[][] cast on null picks the SharedMessageBuilder constructor overload.
                return new SharedMessageBuilder((byte[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
