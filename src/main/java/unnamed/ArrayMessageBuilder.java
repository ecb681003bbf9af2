/*
 * Supplies a single builder class for many message types. Each constructor overload hands
 * MessageBuilder the default instance of a different message class, so the wrapped type is fixed
 * at construction. Message classes pick their builder by passing null cast to the array type
 * mapped to them, as BooleanRecord does with boolean[][].
 */
package unnamed;

// The unused array parameter of each constructor only selects which default instance the builder wraps.
public final class ArrayMessageBuilder extends MessageBuilder implements MessageOrBuilder {
    public ArrayMessageBuilder(byte[] arr) {
        super(MapListRequestProto.DEFAULT_INSTANCE);
    }

    /**
     * The no-argument form is the only overload without an array parameter, and it wraps the
     * MapListResponseProto default.
     */
    public ArrayMessageBuilder() {
        super(MapListResponseProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(char[] arr) {
        super(MapUpdateRequestProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(short[] arr) {
        super(MapResponseProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(int[] arr) {
        super(RouteInfoProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(boolean[] arr) {
        super(IconAnchorProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(float[] arr) {
        super(StyleCategoryProto.DEFAULT_INSTANCE);
    }

    /**
     * Nothing but this table ties an array type to its message, so callers must use exactly these
     * casts; float[][] reaches FloatNestedRecord, while char[][] reaches FloatRecord.
     */
    public ArrayMessageBuilder(byte[][] arr2dA) {
        super(CategoryStylesProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(char[][] arr2dA) {
        super(FloatRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(short[][] arr2dA) {
        super(FeatureStyleProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(int[][] arr2dA) {
        super(IconStyleProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(boolean[][] arr2dA) {
        super(BooleanRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(float[][] arr2dA) {
        super(FloatNestedRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(byte[][][] arr3dA) {
        super(LayerStyleSettingsProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(char[][][] arr3dA) {
        super(LayerStyle.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(short[][][] arr3dA) {
        super(LayerConfig.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(int[][][] arr3dA) {
        super(StyleRange.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(boolean[][][] arr3dA) {
        super(RangeStylesProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(float[][][] arr3dA) {
        super(LabelStylesProto.DEFAULT_INSTANCE);
    }

    /**
     * Two byte arrays form the only two-parameter signature, which keeps it apart from the single
     * byte[] overload that wraps MapListRequestProto.
     */
    public ArrayMessageBuilder(byte[] arrA, byte[] arrB) {
        super(ResponseWrapper.DEFAULT_INSTANCE);
    }
}
