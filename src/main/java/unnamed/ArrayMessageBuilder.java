package unnamed;

// The unused array parameter of each constructor only selects which default instance the builder wraps.
public final class ArrayMessageBuilder extends MessageBuilderLite implements MessageOrBuilder {
    public ArrayMessageBuilder(byte[] arr) {
        super(RecordF.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder() {
        super(MapListResponseProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(char[] arr) {
        super(MapUpdateRequestProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(short[] arr) {
        super(RecordG.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(int[] arr) {
        super(RouteInfoProto.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(boolean[] arr) {
        super(TripleIntRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(float[] arr) {
        super(NamedRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(byte[][] arr2dA) {
        super(NamedRecordB.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(char[][] arr2dA) {
        super(FloatRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(short[][] arr2dA) {
        super(NestedRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(int[][] arr2dA) {
        super(StyledRecord.DEFAULT_INSTANCE);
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
        super(NumberedRecord.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(float[][][] arr3dA) {
        super(RecordJ.DEFAULT_INSTANCE);
    }

    public ArrayMessageBuilder(byte[] arrA, byte[] arrB) {
        super(ResponseWrapper.DEFAULT_INSTANCE);
    }
}
