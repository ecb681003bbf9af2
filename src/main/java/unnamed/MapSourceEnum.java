/*
 * forNumber(0) gives UNSPECIFIED and forNumber(1) gives MY_MAPS; every other number, negatives
 * included, gives 0, so callers must treat 0 as unknown.
 */
package unnamed;

// Proto enum held as int codes: a code is one above the number stored on the message, 0 means unknown. Where a map was made.
public final class MapSourceEnum {
    public static final int UNSPECIFIED = 1;
    public static final int MY_MAPS = 2;
    public static final int DEFAULT_VALUE = UNSPECIFIED;

    private MapSourceEnum() {}

    /** Returns the code of a stored number, 0 when the number is unknown. */
    public static int forNumber(int number) {
        return number >= 0 && number < 2 ? number + 1 : 0;
    }
}
