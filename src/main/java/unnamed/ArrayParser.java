package unnamed;

// The unused array parameter of each constructor only selects which default instance the builder wraps.
public final class ArrayParser extends MessageBuilder implements MessageOrBuilder {
    public ArrayParser(char[][][] arr3d) {
        super(LayerUpdateProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(short[][][] arr3d) {
        super(MapCreateRequestProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(int[][][] arr3d) {
        super(MapDataResponseProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(float[][][] arr3d) {
        super(MapUpdateResponseProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(char[] arr1, byte[] arr2) {
        super(MapDeleteResponseProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(boolean[][][] arr3d) {
        super(MapDataRequestProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(byte[] arrA, byte[] arrB) {
        super(MapDeleteRequestProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(byte[][][] arr3d) {
        super(StatusFlag.DEFAULT_INSTANCE);
    }

    public ArrayParser(byte[] arr) {
        super(PolygonProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(char[] arr) {
        super(MediaProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(short[] arr) {
        super(TextStyle.DEFAULT_INSTANCE);
    }

    public ArrayParser(int[] arr) {
        super(PropertyValue.DEFAULT_INSTANCE);
    }

    public ArrayParser(boolean[] arr) {
        super(ColumnMapping.DEFAULT_INSTANCE);
    }

    public ArrayParser(float[] arr) {
        super(StatsProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(long[] arr) {
        super(LayerEntryProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(double[] arr) {
        super(AppVersionInfo.DEFAULT_INSTANCE);
    }

    public ArrayParser(byte[][] arr2d) {
        super(MapIdentityProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(char[][] arr2d) {
        super(MapSourceProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(short[][] arr2d) {
        super(ViewportProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(int[][] arr2d) {
        super(MapSpecProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(long[][] arr2d) {
        super(MapDataProto.DEFAULT_INSTANCE);
    }

    public ArrayParser(boolean[][] arr2d) {
        super(MapListProto.DEFAULT_INSTANCE);
    }
}
