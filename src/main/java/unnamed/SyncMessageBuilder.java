package unnamed;

// The unused array parameter of each constructor only selects which default instance the builder wraps.
public final class SyncMessageBuilder extends MessageBuilder implements MessageOrBuilder {
    public SyncMessageBuilder(char[][][] arr3d) {
        super(LayerUpdateProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(short[][][] arr3d) {
        super(MapCreateRequestProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(int[][][] arr3d) {
        super(MapDataResponseProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(float[][][] arr3d) {
        super(MapUpdateResponseProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(char[] arr1, byte[] arr2) {
        super(MapDeleteResponseProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(boolean[][][] arr3d) {
        super(MapDataRequestProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(byte[] arrA, byte[] arrB) {
        super(MapDeleteRequestProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(byte[][][] arr3d) {
        super(StatusFlag.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(byte[] arr) {
        super(PolygonProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(char[] arr) {
        super(MediaProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(short[] arr) {
        super(TextStyle.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(int[] arr) {
        super(PropertyValue.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(boolean[] arr) {
        super(ColumnMapping.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(float[] arr) {
        super(StatsProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(long[] arr) {
        super(LayerEntryProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(double[] arr) {
        super(AppVersionInfo.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(byte[][] arr2d) {
        super(MapIdentityProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(char[][] arr2d) {
        super(MapSourceProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(short[][] arr2d) {
        super(ViewportProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(int[][] arr2d) {
        super(MapSpecProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(long[][] arr2d) {
        super(MapDataProto.DEFAULT_INSTANCE);
    }

    public SyncMessageBuilder(boolean[][] arr2d) {
        super(MapListProto.DEFAULT_INSTANCE);
    }
}
