package unnamed;

public final class TextRecordB extends MessageLite implements MessageOrBuilder {
    public static final TextRecordB DEFAULT_INSTANCE = new TextRecordB();
    public int fieldBits;
    public AppVersionInfo header;
    public String mapId = "";

    static {
        MessageLite.registerDefaultInstance(TextRecordB.class, DEFAULT_INSTANCE);
    }

    private TextRecordB() {}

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
                return new TextRecordB();
            case 4:
                return new SyncMessageBuilder((byte[]) null, (byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
