/*
 * Message that wraps one FeatureStyleProto payload, null until set, alongside an int of flags. Its
 * builder comes from ArrayMessageBuilder's two-argument (byte[], byte[]) overload, so both nulls
 * are cast to pick it.
 */
package unnamed;

public final class ResponseWrapper extends MessageLite implements MessageOrBuilder {
    public static final ResponseWrapper DEFAULT_INSTANCE = new ResponseWrapper();
    public int flags;
    public FeatureStyleProto payload;

    static {
        MessageLite.registerDefaultInstance(ResponseWrapper.class, DEFAULT_INSTANCE);
    }

    private ResponseWrapper() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ResponseWrapper();
            case 4:
                return new ArrayMessageBuilder((byte[]) null, (byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
