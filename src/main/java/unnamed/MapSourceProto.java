/*
 * Message with one int field, sourceType, and an int of flag bits; the runtime gets instances,
 * builders and the default through dynamicMethod.
 */
package unnamed;

public final class MapSourceProto extends MessageLite implements MessageOrBuilder {
    public static final MapSourceProto DEFAULT_INSTANCE = new MapSourceProto();
    public int bitField;
    public int sourceType;

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers run in textual
        // order, so the registered value is never null.
        MessageLite.registerDefaultInstance(MapSourceProto.class, DEFAULT_INSTANCE);
    }

    private MapSourceProto() {}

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
                return new MapSourceProto();
            case 4:
                return new SharedMessageBuilder((char[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
