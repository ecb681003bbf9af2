/*
 * Holds one display mode code and maps stored numbers onto it.
 */
package unnamed;

// Proto enum held as int codes: a code is one above the number stored on the message, 0 means unknown. How a layer is shown.
public final class DisplayModeEnum {
    public static final int DEFAULT = 1;
    public static final int DEFAULT_VALUE = DEFAULT;

    private DisplayModeEnum() {}

    /** Returns the code of a stored number, 0 when the number is unknown. */
    public static int forNumber(int number) {
        // Only stored number 0 is known: forNumber(0) returns 1 (DEFAULT), while -1 or 1 return 0.
        return number >= 0 && number < 1 ? number + 1 : 0;
    }
}
