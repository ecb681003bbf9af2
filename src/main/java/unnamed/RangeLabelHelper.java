/*
 * Builds the display text for one range of features whose values were sorted into a navigable map
 * by field value.
 */
package unnamed;

import android.content.Context;

import java.util.Comparator;
import java.util.NavigableMap;

final class RangeLabelHelper
{
  /**
   * Shared comparator for the value-keyed TreeMap built in StyleCache. That map also stores a null
   * key for missing values and is queried with null bounds, so the comparator has to accept null.
   */
  static final Comparator keyComparator = new SortedKeyComparator(7);

  /** Uses the range's own label, else the text for an open range, else the span of the keys found. */
  public static String formatRangeLabel(NavigableMap navigableMap, StyleRange styleRange, int fieldType, Context context)
  {
    if (ViewUtil.isNullOrEmpty(styleRange.label))
      if (ViewUtil.isNullOrEmpty(styleRange.low) && ViewUtil.isNullOrEmpty(styleRange.high))
      {
        return context.getString(R.string.range_all_values);
      }
      else if (navigableMap.isEmpty())
      {
        return "";
      }
      else
      {
        // Uses the smallest and largest keys present. For example, keys 10.0 and 15.0 fill
        // range_from_to with those two values formatted for the field type.
        String first = ValueFormatter.formatValue(context.getResources(), navigableMap.firstEntry().getKey(), fieldType);
        String last = ValueFormatter.formatValue(context.getResources(), navigableMap.lastEntry().getKey(), fieldType);
        return context.getString(R.string.range_from_to, new Object[] { first, last });
      }
    else
      return styleRange.label;
  }
}
