package unnamed;

public final class IntArrayHolder extends MessageLite implements MessageOrBuilder {
    public static final IntArrayHolder DEFAULT_INSTANCE = new IntArrayHolder();

    static {
        MessageLite.registerDefaultInstance(IntArrayHolder.class, DEFAULT_INSTANCE);
    }

    private IntArrayHolder() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new IntArrayHolder();
            case 4:
                return new ArrayMessageBuilder((int[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
