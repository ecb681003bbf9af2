package unnamed;

public final class RecordD extends MessageLite implements MessageOrBuilder {
    public static final RecordD DEFAULT_INSTANCE = new RecordD();
    public int status;
    public StatusFlag versionStatus;
    public MapUpdateResultProto updateResult;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(RecordD.class, DEFAULT_INSTANCE);
    }

    private RecordD() {}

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
                return new RecordD();
            case 4:
                return new SyncMessageBuilder((float[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
