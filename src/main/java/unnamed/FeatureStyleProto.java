/*
 * Style message bundling an icon style, a layer style, a layer config and a text style, together
 * with an int count.
 */
package unnamed;

public final class FeatureStyleProto extends MessageLite implements MessageOrBuilder {
    public static final FeatureStyleProto DEFAULT_INSTANCE = new FeatureStyleProto();
    public int count;
    /**
     * All four message fields start null rather than at a default message, so readers must check
     * them for null.
     */
    public IconStyleProto sourceA;
    public LayerStyle sourceB;
    public LayerConfig sourceC;
    public TextStyle text;

    static {
        MessageLite.registerDefaultInstance(FeatureStyleProto.class, DEFAULT_INSTANCE);
    }

    private FeatureStyleProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are one above the labels; code 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new FeatureStyleProto();
            case 4:
                // The short[][] cast only picks which ArrayMessageBuilder constructor runs.
                return new ArrayMessageBuilder((short[][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
