package unnamed;

public final class ArrayRecordA extends MessageLite implements MessageOrBuilder {
    public static final ArrayRecordA DEFAULT_INSTANCE = new ArrayRecordA();
    private int bitFlags;
    public int statusCode;
    public StatusFlag status;
    public MapListProto mapList;
    public String label = "";

    static {
        MessageLite.registerDefaultInstance(ArrayRecordA.class, DEFAULT_INSTANCE);
    }

    private ArrayRecordA() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", StatusCode.verifier(), "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ArrayRecordA();
            case 4:
                return new ArrayMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
