/*
 * Message holding one value as an Object with an int valueCase beside it; both start at their Java
 * defaults, null and 0. Builders come from SharedMessageBuilder's char[] overload, and
 * dynamicMethod otherwise returns fresh instances or the registered default.
 */
package unnamed;

public final class MediaProto extends MessageLite implements MessageOrBuilder {
    public static final MediaProto DEFAULT_INSTANCE = new MediaProto();
    public int valueCase;
    public Object value;

    static {
        MessageLite.registerDefaultInstance(MediaProto.class, DEFAULT_INSTANCE);
    }

    private MediaProto() {}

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
                return new MediaProto();
            case 4:
                return new SharedMessageBuilder((char[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
