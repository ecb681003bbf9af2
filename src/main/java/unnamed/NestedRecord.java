package unnamed;

public final class NestedRecord extends MessageLite implements MessageOrBuilder {
    public static final NestedRecord DEFAULT_INSTANCE = new NestedRecord();
    public int count;
    public StyledRecord sourceA;
    public LayerStyle sourceB;
    public LayerConfig sourceC;
    public TextStyle text;

    static {
        MessageLite.registerDefaultInstance(NestedRecord.class, DEFAULT_INSTANCE);
    }

    private NestedRecord() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new NestedRecord();
            case 4:
                return new ArrayMessageBuilder((short[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
