/*
 * Each constructor parameter type stands for one message type, and the messages' dynamicMethod
 * calls pick it with a cast null: (char[][]) null gives a MapSourceProto builder, (byte[]) null a
 * PolygonProto one, and (float[][][]) null a MapUpdateResponseProto one. An uncast null would be
 * ambiguous between overloads and would not compile, so every new overload needs a parameter list
 * not already in use.
 */
package unnamed;

// One builder class for several message types; the unused array parameter of each constructor only
// selects which default instance the builder wraps.
public final class SharedMessageBuilder extends MessageBuilder implements MessageOrBuilder {
    public SharedMessageBuilder(char[][][] arr3d) {
        super(LayerUpdateProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(short[][][] arr3d) {
        super(MapCreateRequestProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(int[][][] arr3d) {
        super(MapDataResponseProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(float[][][] arr3d) {
        super(MapUpdateResponseProto.DEFAULT_INSTANCE);
    }

    /**
     * The two-argument forms (char[], byte[]) and (byte[], byte[]) differ only in their first
     * type, so callers must cast both nulls.
     */
    public SharedMessageBuilder(char[] arr1, byte[] arr2) {
        super(MapDeleteResponseProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(boolean[][][] arr3d) {
        super(MapDataRequestProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(byte[] arrA, byte[] arrB) {
        super(MapDeleteRequestProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(byte[][][] arr3d) {
        super(StatusFlag.DEFAULT_INSTANCE);
    }

    /**
     * Arrays of one element type but different dimensions are distinct types, so byte[], byte[][]
     * and byte[][][] each select a different message.
     */
    public SharedMessageBuilder(byte[] arr) {
        super(PolygonProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(char[] arr) {
        super(MediaProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(short[] arr) {
        super(TextStyle.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(int[] arr) {
        super(PropertyValue.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(boolean[] arr) {
        super(ColumnMapping.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(float[] arr) {
        super(StatsProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(long[] arr) {
        super(LayerEntryProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(double[] arr) {
        super(AppVersionInfo.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(byte[][] arr2d) {
        super(MapIdentityProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(char[][] arr2d) {
        super(MapSourceProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(short[][] arr2d) {
        super(ViewportProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(int[][] arr2d) {
        super(MapSpecProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(long[][] arr2d) {
        super(MapDataProto.DEFAULT_INSTANCE);
    }

    public SharedMessageBuilder(boolean[][] arr2d) {
        super(MapListProto.DEFAULT_INSTANCE);
    }
}
