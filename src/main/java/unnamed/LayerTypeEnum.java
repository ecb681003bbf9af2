/*
 * Holds the four layer geometry codes as int constants, with lookups from a stored number to its
 * code and from a code to its name.
 */
package unnamed;

// Proto enum held as int codes: a code is one above the number stored on the message, 0 means unknown. The geometry kind of a layer.
public final class LayerTypeEnum {
    public static final int POINTS = 1;
    public static final int LINES = 2;
    public static final int POLYGONS = 3;
    public static final int MIXED = 4;
    /**
     * DEFAULT_VALUE is code 4, MIXED.
     */
    public static final int DEFAULT_VALUE = MIXED;

    private LayerTypeEnum() {}

    /**
     * Each call returns a new array. The parcel stores kind minus one as an index into it, so
     * kinds 1..4 are stored as 0..3.
     */
    public static int[] values() {
        return new int[]{POINTS, LINES, POLYGONS, MIXED};
    }

    /** Returns the code of a stored number, 0 when the number is unknown. */
    public static int forNumber(int number) {
        // Example: stored 0 gives 1 (POINTS), 3 gives 4 (MIXED), and 4 or -1 gives 0.
        return number >= 0 && number < 4 ? number + 1 : 0;
    }

    public static int getNumber(int number) {
        // Gives the same result as forNumber for every input, so getNumber(2) is 3.
        return forNumber(number);
    }

    public static String nameOf(int code) {
        switch (code) {
            case POINTS:
                return "POINTS";
            case LINES:
                return "LINES";
            case POLYGONS:
                return "POLYGONS";
            case MIXED:
                return "MIXED";
            default:
                // Code 0, or any other unknown code, yields the four-letter string "null", not a
                // null reference.
                return "null";
        }
    }
}
