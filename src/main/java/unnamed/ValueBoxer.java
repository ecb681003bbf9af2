/*
 * Single static boxing helper.
 */
package unnamed;

/**
 * Boxes a primitive value.
 */
public final class ValueBoxer {
    private ValueBoxer() {
    }

    public static Long box(long value) {
        // Long.valueOf reuses cached objects for -128 to 127.
        return Long.valueOf(value);
    }
}
