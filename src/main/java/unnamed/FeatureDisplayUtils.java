/*
 * Picks the text shown for a style row: the row's label when non-empty; otherwise the unnamed_row
 * string if the row's name is also empty, else the value formatted for columnType.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Comparator;

final class FeatureDisplayUtils {
  static final Comparator SIZE_ORDER = new SortedKeyComparator(6);

  public static String getDisplayString(Resources resources, StyleCategoryProto row, Object value, int columnType) {
    String rowText = row.label;
    if (ViewUtil.isNullOrEmpty(row.label)) {
      String rowLabel = row.name;
      if (ViewUtil.isNullOrEmpty(rowLabel)) {
        rowText = resources.getString(R.string.unnamed_row);
      } else {
        rowText = ValueFormatter.formatValue(resources, value, columnType);
      }
    }
    return rowText;
  }
}
