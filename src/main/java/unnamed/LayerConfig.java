/*
 * Message with an int flags, a LayerStyle style and a FloatRecord opacity. dynamicMethod hands
 * out, by method number, its message info, new instances, an ArrayMessageBuilder or the shared
 * default instance.
 */
package unnamed;

public final class LayerConfig extends MessageLite implements MessageOrBuilder {
    public static final LayerConfig DEFAULT_INSTANCE = new LayerConfig();
    public int flags;
    public LayerStyle style;
    public FloatRecord opacity;

    static {
        MessageLite.registerDefaultInstance(LayerConfig.class, DEFAULT_INSTANCE);
    }

    private LayerConfig() {}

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
                return new LayerConfig();
            case 4:
                // The null is cast to short[][][] only so that Java picks that ArrayMessageBuilder
                // constructor overload.
                return new ArrayMessageBuilder((short[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
