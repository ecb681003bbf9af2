package unnamed;

public final class RecordC extends MessageLite implements MessageOrBuilder {
    public static final RecordC DEFAULT_INSTANCE = new RecordC();
    public int statusCode;
    public StatusFlag status;
    public MapUpdateResultProto extra;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(RecordC.class, DEFAULT_INSTANCE);
    }

    private RecordC() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", StatusCode.verifier(), "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RecordC();
            case 4:
                return new SyncMessageBuilder((int[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
