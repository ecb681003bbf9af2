package unnamed;

public final class RecordH extends MessageLite implements MessageOrBuilder {
    public static final RecordH DEFAULT_INSTANCE = new RecordH();
    public ProtoList primaryMaps = ProtoArrayList.EMPTY;
    public ProtoList secondaryMaps = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(RecordH.class, DEFAULT_INSTANCE);
    }

    private RecordH() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", MapIdentityProto.class, "", MapIdentityProto.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RecordH();
            case 4:
                return new SyncMessageBuilder((boolean[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
