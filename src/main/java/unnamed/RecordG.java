package unnamed;

public final class RecordG extends MessageLite implements MessageOrBuilder {
    public static final RecordG DEFAULT_INSTANCE = new RecordG();
    public int statusCode;
    public StatusFlag versionStatus;
    public MapDataProto map;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(RecordG.class, DEFAULT_INSTANCE);
    }

    private RecordG() {}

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
                return new RecordG();
            case 4:
                return new ArrayMessageBuilder((short[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
