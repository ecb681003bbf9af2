package unnamed;

public final class MapUpdateResultProto extends MessageLite implements MessageOrBuilder {
    public static final MapUpdateResultProto DEFAULT_INSTANCE = new MapUpdateResultProto();
    public MapSpecProto mapSpec;
    public ProtoList layerChanges = ProtoArrayList.EMPTY;
    public ProtoList featureChanges = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(MapUpdateResultProto.class, DEFAULT_INSTANCE);
    }

    private MapUpdateResultProto() {}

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
                return new MapUpdateResultProto();
            case 4:
                return new SyncMessageBuilder((long[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
