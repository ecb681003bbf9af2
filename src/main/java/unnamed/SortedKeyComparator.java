/*
 * The null checks run before compareTo, so compareTo never sees a null on either side; non-null
 * keys use their own natural order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders bucket keys (Doubles or Strings) naturally, with the null key (features without a value)
 * first. The kind (6 for sizes, 7 for range keys) only names the caller: both order the same way.
 */
final class SortedKeyComparator implements Comparator {
    final int kind;

    SortedKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        // Keys in one sort must be comparable with each other; comparing a Double with a String
        // throws ClassCastException.
        return ((Comparable) a).compareTo(b);
    }
}
