/*
 * Message carrying a whole map: a MapSpecProto and two repeated lists, layers of
 * LayerMetadataProto and features of FeatureProto, as named in its info array. dynamicMethod
 * returns info, instances, a SharedMessageBuilder or the default instance by method number.
 */
package unnamed;

public final class MapDataProto extends MessageLite implements MessageOrBuilder {
    public static final MapDataProto DEFAULT_INSTANCE = new MapDataProto();
    public MapSpecProto mapSpec;
    /**
     * Both lists start as the shared EMPTY list.
     */
    public ProtoList layers = ProtoArrayList.EMPTY;
    public ProtoList features = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(MapDataProto.class, DEFAULT_INSTANCE);
    }

    private MapDataProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", LayerMetadataProto.class, "", FeatureProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapDataProto();
            case 4:
                return new SharedMessageBuilder((long[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
