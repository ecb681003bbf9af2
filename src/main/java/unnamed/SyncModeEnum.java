/*
 * Holds constants and a range check only, with no state.
 */
package unnamed;

// Proto enum held as int codes: a code is one above the number stored on the message, 0 means unknown. Which map list a map-list request asks for.
public final class SyncModeEnum {
    public static final int UNSPECIFIED = 1;
    public static final int OWNED = 2;
    public static final int SHARED = 3;

    private SyncModeEnum() {}

    /** Returns the code of a stored number, 0 when the number is unknown. */
    public static int forNumber(int number) {
        // Numbers 0 to 2 map to 1 to 3, so a stored 2 gives SHARED, while 3 or -1 give 0.
        return number >= 0 && number < 3 ? number + 1 : 0;
    }

    /** The runtime stores enum fields as plain ints; this only marks the field in the message info. */
    public static Object verifier() {
        return SyncModeEnum.class;
    }
}
