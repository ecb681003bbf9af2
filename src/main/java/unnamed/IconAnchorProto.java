/*
 * Message with three int fields, created only through its default instance and dynamicMethod.
 */
package unnamed;

public final class IconAnchorProto extends MessageLite implements MessageOrBuilder {
    public static final IconAnchorProto DEFAULT_INSTANCE = new IconAnchorProto();
    public int first;
    public int second;
    public int third;

    static {
        MessageLite.registerDefaultInstance(IconAnchorProto.class, DEFAULT_INSTANCE);
    }

    private IconAnchorProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are one above the labels; code 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new IconAnchorProto();
            case 4:
                // The boolean[] cast only selects which ArrayMessageBuilder constructor runs.
                return new ArrayMessageBuilder((boolean[]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
