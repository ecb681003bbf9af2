/*
 * Lists the map categories. fromIndex turns a stored ordinal back into a constant and gives
 * UNKNOWN_MAP_TYPE for any index outside the array.
 */
package unnamed;

public enum MapType {
    UNKNOWN_MAP_TYPE,
    MY_MAPS,
    FAVORITES,
    WANT_TO_GO;

    private static final MapType[] VALUES = values();

    static MapType fromIndex(int index) {
        try {
            return VALUES[index];
        } catch (Exception e) {
            return UNKNOWN_MAP_TYPE;
        }
    }
}
