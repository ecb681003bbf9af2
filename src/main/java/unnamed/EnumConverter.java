/*
 * Shifts a MapType ordinal up by one, so ordinal 0 becomes code 1.
 */
package unnamed;

// Converts the local MapType to the map-type code of MapSpecProto (one above the stored number).
public final class EnumConverter {
    private EnumConverter() {}

    public static int fromOrdinal(int ordinal) {
        return ordinal + 1;
    }
}
