/*
 * Holds a default sharing kind of 0 and a four-entry kind table. kindAt maps indexes 0 to 3 onto
 * kinds 1 to 4 and returns 3 for any other index, such as -1 or 4.
 */
package unnamed;

public final class SharingStatus {
    public static final int DEFAULT_KIND;
    private static final int[] KINDS;

    static {
        DEFAULT_KIND = 0;
        KINDS = buildKinds();
    }

    public static int[] buildKinds()
    {
        return new int[]{1, 2, 3, 4};
    }

    public static int kindAt(int i) {
        try {
            return KINDS[i];
        } catch (Exception e) {
            return 3;
        }
    }
}
