/*
 * MapResponseProto and MapUpdateResponseProto put verifier() in their message info. forNumber(1)
 * gives OK (2), forNumber(2) gives ERROR (3), and forNumber(3) gives 0.
 */
package unnamed;

// Proto enum held as int codes: a code is one above the number stored on the message, 0 means unknown. The server response status.
public final class StatusCode {
    public static final int UNSPECIFIED = 1;
    public static final int OK = 2;
    public static final int ERROR = 3;
    public static final int DEFAULT_VALUE = UNSPECIFIED;

    private StatusCode() {}

    /** Returns the code of a stored number, 0 when the number is unknown. */
    public static int forNumber(int number) {
        return number >= 0 && number < 3 ? number + 1 : 0;
    }

    /** The runtime stores enum fields as plain ints; this only marks the field in the message info. */
    public static Object verifier() {
        return StatusCode.class;
    }
}
