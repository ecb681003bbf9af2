/*
 * Server status codes with aliases: FIRST shares 1 with UNKNOWN, and NOT_FOUND shares 5 with
 * DISABLE_APP, so comparisons can't tell either pair apart.
 */
package unnamed;

// Proto enum held as int codes: a code is one above the number stored on the message, 0 means unknown. The app version status the server reports.
public final class VersionStatusEnum {
    public static final int UNKNOWN = 1;
    public static final int FIRST = 1;
    public static final int OK = 2;
    public static final int TO_BE_DEPRECATED = 3;
    public static final int DISABLE_EDIT = 4;
    public static final int DISABLE_APP = 5;
    public static final int NOT_FOUND = 5;
    public static final int DEFAULT_VALUE = UNKNOWN;

    private VersionStatusEnum() {}

    /** Returns the code of a stored number, 0 when the number is unknown. */
    public static int forNumber(int number) {
        // Numbers 0 to 4 map to codes 1 to 5, so a stored 3 gives DISABLE_EDIT (4) and a stored 5
        // gives 0.
        return number >= 0 && number < 5 ? number + 1 : 0;
    }

    /** The runtime stores enum fields as plain ints; this only marks the field in the message info. */
    public static Object verifier() {
        return VersionStatusEnum.class;
    }

    /**
     * Returns the same result as forNumber.
     */
    public static int fromNumber(int number) {
        return forNumber(number);
    }
}
