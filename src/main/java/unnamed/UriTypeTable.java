/*
 * Static lookup table.
 */
package unnamed;

/**
 * Maps MyMapsContentProvider's UriMatcher codes (0..9) to its 1-based uri types (1..10).
 */
public final class UriTypeTable {
    private UriTypeTable() {
    }

    /**
     * Builds a fresh array per call where index i holds i + 1, so callers may modify it.
     */
    public static int[] types() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    }
}
