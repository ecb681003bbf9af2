/*
 * One int constant, BASE, set to 1; the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

/**
 * Int table of the maps table; the callers only read its first code.
 */
public final class MapTable {
    public static final int BASE = 1;

    private MapTable() {
    }
}
