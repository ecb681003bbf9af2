/*
 * Message of four bounding doubles (east, west, north, south) plus presence bits. dynamicMethod
 * hands out new instances, a SharedMessageBuilder and the default registered when the class loads.
 */
package unnamed;

public final class ViewportProto extends MessageLite implements MessageOrBuilder {
    public static final ViewportProto DEFAULT_INSTANCE = new ViewportProto();
    public int bitField;
    public double east;
    public double west;
    public double north;
    public double south;

    static {
        MessageLite.registerDefaultInstance(ViewportProto.class, DEFAULT_INSTANCE);
    }

    private ViewportProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Code 1 answers 1, 3 builds the message info, 4 a new instance, 5 a builder, 6 the
        // default, and any other code gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new ViewportProto();
            case 4:
                return new SharedMessageBuilder((short[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
