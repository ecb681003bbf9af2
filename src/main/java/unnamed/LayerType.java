package unnamed;

public final class LayerType {
    /**
     * Each call returns a new array. The parcel stores kind minus one as an index into it, so
     * kinds 1..4 are stored as 0..3.
     */
    public static int[] values() {
        return new int[]{1, 2, 3, 4};
    }
}
