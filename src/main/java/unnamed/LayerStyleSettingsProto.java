/*
 * Message for a layer's styling: count holds presence bits, number names the style kind, and
 * sub-messages hold feature, label, category and range styles. LayerDisplay switches on number
 * through RequestType.forNumber and tests bits 2, 16 and 32 of count before treating the style as
 * grouped. dynamicMethod serves info, instances, an ArrayMessageBuilder or the default instance.
 */
package unnamed;

public final class LayerStyleSettingsProto extends MessageLite implements MessageOrBuilder {
    public static final LayerStyleSettingsProto DEFAULT_INSTANCE = new LayerStyleSettingsProto();
    public int count;
    public int number;
    public ResponseWrapper sourceA;
    public FloatNestedRecord featureStyles;
    public LabelStylesProto labelStyles;
    public CategoryStylesProto categoryStyles;
    public RangeStylesProto sourceE;

    static {
        MessageLite.registerDefaultInstance(LayerStyleSettingsProto.class, DEFAULT_INSTANCE);
    }

    private LayerStyleSettingsProto() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                // The info array carries RequestType.verifier(), the same enum type that
                // LayerDisplay uses to decode number.
                Object[] objects = {"", "", RequestType.verifier(), "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new LayerStyleSettingsProto();
            case 4:
                return new ArrayMessageBuilder((byte[][][]) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
