/*
 * Column value types keyed by their stored numbers.
 */
package unnamed;

// Proto enum of a column's value type.
public enum ValueType {
    INTEGER(0),
    BOOLEAN(1),
    DOUBLE(2),
    STRING(3),
    DATE_TIME(4);

    public final int number;

    ValueType(int number) {
        this.number = number;
    }

    /** Returns null for an unknown number. */
    public static ValueType forNumber(int number) {
        // Linear search over the five constants, where values() copies the array on each call: 4
        // gives DATE_TIME and 5 gives null.
        for (ValueType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }
}
