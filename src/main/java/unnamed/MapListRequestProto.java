/*
 * Request message for a page of maps: an AppVersionInfo header, a pageToken and an int listType,
 * with fieldBits. dynamicMethod serves its info, instances, an ArrayMessageBuilder or the default
 * instance by method number.
 */
package unnamed;

public final class MapListRequestProto extends MessageLite implements MessageOrBuilder {
    public static final MapListRequestProto DEFAULT_INSTANCE = new MapListRequestProto();
    public int fieldBits;
    public AppVersionInfo header;
    public String pageToken = "";
    public int listType;

    static {
        MessageLite.registerDefaultInstance(MapListRequestProto.class, DEFAULT_INSTANCE);
    }

    private MapListRequestProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // Besides the plain entries, the info array carries SyncModeEnum.verifier().
                Object[] objects = {"", "", "", "", SyncModeEnum.verifier()};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapListRequestProto();
            case 4:
                return new ArrayMessageBuilder((byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
