package unnamed;

public final class ArrayRecordB extends MessageLite implements MessageOrBuilder {
    public static final ArrayRecordB DEFAULT_INSTANCE = new ArrayRecordB();
    public int bitField0;
    public AppVersionInfo versionInfo;
    public String text = "";
    public MapSpecProto mapSpec;
    public ListTripleB layerChanges;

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
