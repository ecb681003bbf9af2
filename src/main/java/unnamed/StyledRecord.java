package unnamed;

public final class StyledRecord extends MessageLite implements MessageOrBuilder {
    public static final StyledRecord DEFAULT_INSTANCE = new StyledRecord();

    public int flags;

    public TripleIntRecord shape;

    public FloatRecord extent;

    public String name = "";

    public ByteString mode = ByteString.EMPTY;

    public float scale = 1.0f;

    public int index = -1;

    public String label = "";

    static {
        MessageLite.registerDefaultInstance(StyledRecord.class, DEFAULT_INSTANCE);
    }

    private StyledRecord() {}

    @Override
    protected final Object dynamicMethod(final int method, final Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;

            case 2: {
                final Object[] objs = {
                    "", "", "",
                    "", "", "",
                    "", ""
                };
                return newMessageInfo(StyledRecord.DEFAULT_INSTANCE, "", objs);
            }

            case 3:
                return new StyledRecord();

            case 4:
                return new ArrayMessageBuilder((int[][]) null);

            case 5:
                return StyledRecord.DEFAULT_INSTANCE;

            default:
                return null;
        }
    }
}
