package unnamed;

public final class RecordE extends MessageLite implements MessageOrBuilder {
    public static final RecordE DEFAULT_INSTANCE = new RecordE();
    public int statusCode;
    public StatusFlag status;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(RecordE.class, DEFAULT_INSTANCE);
    }

    private RecordE() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", StatusCode.verifier(), ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RecordE();
            case 4:
                return new SyncMessageBuilder((char[]) null, (byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
