package unnamed;

public final class NumberedRecord extends MessageLite implements MessageOrBuilder {
    public static final NumberedRecord DEFAULT_INSTANCE = new NumberedRecord();
    public int count;
    public String name = "";
    public NestedRecord defaultStyle;
    public int number;
    public ProtoList ranges = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(NumberedRecord.class, DEFAULT_INSTANCE);
    }

    private NumberedRecord() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", "", StyleRange.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new NumberedRecord();
            case 4:
                return new ArrayMessageBuilder((boolean[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
