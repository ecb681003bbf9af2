package unnamed;

public final class TextRecordA extends MessageLite implements MessageOrBuilder {
    public static final TextRecordA DEFAULT_INSTANCE = new TextRecordA();
    public int fieldBits;
    public AppVersionInfo header;
    public String mapKey = "";

    static {
        MessageLite.registerDefaultInstance(TextRecordA.class, DEFAULT_INSTANCE);
    }

    private TextRecordA() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new TextRecordA();
            case 4:
                return new SyncMessageBuilder((boolean[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
