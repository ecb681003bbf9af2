/*
 * Response message for a map delete, holding a statusCode, a StatusFlag versionStatus and a
 * private bitFlags. dynamicMethod returns info, instances, a SharedMessageBuilder or the default
 * instance by method number.
 */
package unnamed;

public final class MapDeleteResponseProto extends MessageLite implements MessageOrBuilder {
    public static final MapDeleteResponseProto DEFAULT_INSTANCE = new MapDeleteResponseProto();
    public int statusCode;
    public StatusFlag versionStatus;
    private int bitFlags;

    static {
        MessageLite.registerDefaultInstance(MapDeleteResponseProto.class, DEFAULT_INSTANCE);
    }

    private MapDeleteResponseProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", StatusCode.verifier(), ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new MapDeleteResponseProto();
            case 4:
                // Passing char[] then byte[] as the nulls picks a different two-argument overload
                // from the one the delete request's builder uses.
                return new SharedMessageBuilder((char[]) null, (byte[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
