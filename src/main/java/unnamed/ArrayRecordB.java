package unnamed;

public final class ArrayRecordB extends MessageLite implements MessageOrBuilder {
    public static final ArrayRecordB DEFAULT_INSTANCE = new ArrayRecordB();
    public int count;
    public AppVersionInfo sourceA;
    public String text = "";
    public MapSpecProto sourceB;
    public ListTripleB sourceC;

    static {
        MessageLite.registerDefaultInstance(ArrayRecordB.class, DEFAULT_INSTANCE);
    }

    private ArrayRecordB() {}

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
                return new ArrayRecordB();
            case 4:
                return new ArrayMessageBuilder((char[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
