package unnamed;

public final class RecordF extends MessageLite implements MessageOrBuilder {
    public static final RecordF DEFAULT_INSTANCE = new RecordF();
    public int fieldBits;
    public AppVersionInfo header;
    public String accountKey = "";
    public int version;

    static {
        MessageLite.registerDefaultInstance(RecordF.class, DEFAULT_INSTANCE);
    }

    private RecordF() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", SyncModeEnum.verifier()};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new RecordF();
            case 4:
                return new ArrayMessageBuilder((byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
