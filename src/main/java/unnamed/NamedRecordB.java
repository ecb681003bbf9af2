package unnamed;

public final class NamedRecordB extends MessageLite implements MessageOrBuilder {
    public static final NamedRecordB DEFAULT_INSTANCE = new NamedRecordB();
    public String name = "";
    public NestedRecord sourceA;
    public ProtoList payload = ProtoArrayList.EMPTY;
    public int count;

    static {
        MessageLite.registerDefaultInstance(NamedRecordB.class, DEFAULT_INSTANCE);
    }

    private NamedRecordB() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {
                    "",
                    "",
                    NamedRecord.class,
                    "",
                    ""
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new NamedRecordB();
            case 4:
                return new ArrayMessageBuilder((byte[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
