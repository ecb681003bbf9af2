/*
 * Message holding low and high strings, a label and a nested FeatureStyleProto, with presence bits
 * in presentFields. The two static clear helpers each reset one bound to the default instance's
 * value and drop that bound's bit.
 */
package unnamed;

public final class StyleRange extends MessageLite implements MessageOrBuilder {
    public static final StyleRange DEFAULT_INSTANCE = new StyleRange();
    public int presentFields;
    public String low = "";
    public String high = "";
    public FeatureStyleProto style;
    public String label = "";

    static {
        MessageLite.registerDefaultInstance(StyleRange.class, DEFAULT_INSTANCE);
    }

    private StyleRange() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Code 1 answers 1, 3 builds the message info, 4 a new instance, 5 a builder, 6 the
        // default, and others null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new StyleRange();
            case 4:
                return new ArrayMessageBuilder((int[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void clearLow(StyleRange range) {
        // -2 has every bit set except bit 0, so only low's bit clears: presentFields 3 becomes 2.
        range.presentFields &= -2;
        range.low = DEFAULT_INSTANCE.low;
    }

    public static void clearHigh(StyleRange range) {
        // -3 keeps every bit except bit 1, so presentFields 3 becomes 1.
        range.presentFields &= -3;
        range.high = DEFAULT_INSTANCE.high;
    }
}
