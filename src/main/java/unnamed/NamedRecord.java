package unnamed;

public final class NamedRecord extends MessageLite implements MessageOrBuilder {
    public static final NamedRecord DEFAULT_INSTANCE = new NamedRecord();
    public int count;
    public String name = "";
    public String label = "";
    public NestedRecord sourceA;

    static {
        MessageLite.registerDefaultInstance(NamedRecord.class, DEFAULT_INSTANCE);
    }

    private NamedRecord() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new NamedRecord();
            case 4:
                return new ArrayMessageBuilder((float[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void clearName(NamedRecord record) {
        record.count &= ~1;
        record.name = "";
    }
}
