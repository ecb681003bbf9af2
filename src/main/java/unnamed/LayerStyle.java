/*
 * Message with an int count, an int width and a FloatRecord color. initialize sets starting values
 * on a given instance. dynamicMethod serves its message info, new instances, an
 * ArrayMessageBuilder or the default instance by method number.
 */
package unnamed;

public final class LayerStyle extends MessageLite implements MessageOrBuilder {
    public static final LayerStyle DEFAULT_INSTANCE = new LayerStyle();
    public int count;
    public int width;
    public FloatRecord color;

    static {
        MessageLite.registerDefaultInstance(LayerStyle.class, DEFAULT_INSTANCE);
    }

    private LayerStyle() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LayerStyle();
            case 4:
                return new ArrayMessageBuilder((char[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void initialize(LayerStyle style) {
        // OR keeps any bits already set in count, so count 4 becomes 5. width is overwritten with
        // 2 whatever it held before.
        style.count |= 1;
        style.width = 2;
    }
}
