/*
 * Several constants share a code, so a comparison cannot tell the pairs apart: SEQUENTIAL and
 * FULL_REQUEST are both 2, QUALITATIVE and SIMPLE_REQUEST 3, COLUMN and DATA_COLUMN_DEFAULT 5,
 * NUMERIC_COLUMN and DATA_COLUMN_CHECKED 6.
 */
package unnamed;

// Proto enum held as int codes: a code is one above the number stored on the message, 0 means unknown. The layer style type; each selects one style slot of LayerStyleSettingsProto.
public final class RequestType {
    public static final int UNSPECIFIED = 1;
    public static final int SEQUENTIAL = 2;
    public static final int FULL_REQUEST = 2;
    public static final int QUALITATIVE = 3;
    public static final int SIMPLE_REQUEST = 3;
    public static final int LABELED = 4;
    public static final int COLUMN = 5;
    public static final int DATA_COLUMN_DEFAULT = 5;
    public static final int NUMERIC_COLUMN = 6;
    public static final int DATA_COLUMN_CHECKED = 6;
    public static final int DEFAULT_VALUE = UNSPECIFIED;

    private RequestType() {}

    /** Returns the code of a stored number, 0 when the number is unknown. */
    public static int forNumber(int number) {
        // Stored numbers 0 to 5 map to codes 1 to 6: forNumber(5) gives 6, while forNumber(6) and
        // forNumber(-1) give 0.
        return number >= 0 && number < 6 ? number + 1 : 0;
    }

    /** The runtime stores enum fields as plain ints; this only marks the field in the message info. */
    public static Object verifier() {
        return RequestType.class;
    }
}
