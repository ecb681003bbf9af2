/*
 * Orders group keys: null keys go last, then keys whose StyleBucket in groupsByKey holds more
 * itemIds come first, and equal sizes fall back to the keys' natural order.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

final class FeatureGroupComparator implements Comparator {
  final HashMap groupsByKey;

  @Override
  public final int compare(Object first, Object second) {
    Comparable lhs = (Comparable) first;
    Comparable rhs = (Comparable) second;
    int compareOrder;
    if (lhs == null) {
      compareOrder = rhs == null ? 0 : 1;
    } else if (rhs == null) {
      compareOrder = -1;
    } else {
      StyleBucket lhsGroup = (StyleBucket) groupsByKey.get(lhs);
      StyleBucket rhsGroup = (StyleBucket) groupsByKey.get(rhs);
      // Sizes 5 (lhs) and 3 give 3 - 5 = -2, so lhs sorts first; a non-null key missing from
      // groupsByKey makes the size call throw NullPointerException.
      compareOrder = lhsGroup.itemIds.size() == rhsGroup.itemIds.size() ?
        lhs.compareTo(rhs) : rhsGroup.itemIds.size() - lhsGroup.itemIds.size();
    }
    return compareOrder;
  }

  public FeatureGroupComparator(HashMap groupsByKey) {
    this.groupsByKey = groupsByKey;
  }
}
