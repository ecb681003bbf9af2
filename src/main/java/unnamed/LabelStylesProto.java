/*
 * Message with a count, a default FeatureStyleProto and a list of entries whose message info names
 * BooleanRecord.
 */
package unnamed;

public final class LabelStylesProto extends MessageLite implements MessageOrBuilder {
    public static final LabelStylesProto DEFAULT_INSTANCE = new LabelStylesProto();
    public int count;
    public FeatureStyleProto defaultStyle;
    /**
     * Starts as the shared empty list and must be replaced by a mutableCopy before anything is
     * added.
     */
    public ProtoList entries = ProtoArrayList.EMPTY;

    static {
        MessageLite.registerDefaultInstance(LabelStylesProto.class, DEFAULT_INSTANCE);
    }

    private LabelStylesProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        // Codes are one above the labels; code 2 and unknown codes return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", BooleanRecord.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LabelStylesProto();
            case 4:
                // The float[][][] cast only picks which ArrayMessageBuilder constructor runs.
                return new ArrayMessageBuilder((float[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
