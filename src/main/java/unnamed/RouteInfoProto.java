/*
 * Message with no fields of its own; dynamicMethod passes null instead of an objects array when it
 * builds the message info. ParcelableMapData writes and reads it as extraData, and its builder
 * comes from ArrayMessageBuilder's int[] overload.
 */
package unnamed;

public final class RouteInfoProto extends MessageLite implements MessageOrBuilder {
    public static final RouteInfoProto DEFAULT_INSTANCE = new RouteInfoProto();

    static {
        MessageLite.registerDefaultInstance(RouteInfoProto.class, DEFAULT_INSTANCE);
    }

    private RouteInfoProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", null);
            case 3:
                return new RouteInfoProto();
            case 4:
                return new ArrayMessageBuilder((int[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
