package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Date;

/**
 * ValueFormatter converts a typed value into a human readable string
 * representation according to its type. Use the static method formatValue() to
 * utilize the formatter.
 */
public class ValueFormatter {

  public void configureSpacing(int numColumns) {
  }

  public void onAttachRecyclerView(RecyclerView recyclerView) {
  }

  private static PlatformCompat platformCompat;

  /**
   * Returns the compat layer for the running platform version, creating it on first use.
   *
   * @return a compat layer for the currently installed os
   * @see ApiLevel16Compat
   * @see ApiLevel19Compat
   * @see ApiLevel22Compat
   */
  public static synchronized PlatformCompat getPlatformCompat() {
    // Built once and cached; synchronized so concurrent first calls create one instance. The
    // highest matching level wins: 22 and up, 19 to 21, 16 to 18, otherwise the base class.
    if (platformCompat == null) {
      int SDK_INT = android.os.Build.VERSION.SDK_INT;
      if (SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
        platformCompat = new ApiLevel22Compat();
      } else if (SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
        platformCompat = new ApiLevel19Compat();
      } else if (SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
        platformCompat = new ApiLevel16Compat();
      } else {
        platformCompat = new PlatformCompat();
      }
    }
    return platformCompat;
  }

  /**
   * Formats {@code value} by its type: 0 and 2 are numbers, 1 is yes/no, 3 is a string and
   * 4 is a date and time.
   */
  public static String formatValue(
      Resources resources,
      Object value,
      int type) {
    // A null value formats as an empty string for every type.
    if (value == null) {
      return "";
    }
    if (type == 3) {
      return (String) value;
    }

    // Every type other than 3 must hold a Double, otherwise this cast throws ClassCastException.
    Double number = (Double) value;
    switch (type) {
      case 0:
      case 2: {
        // Whole numbers print without a decimal point: 3.0 gives "3", while 2.5 stays "2.5".
        long integerValue = number.longValue();
        if (number.doubleValue() == integerValue) {
          return String.valueOf(integerValue);
        }
        return String.valueOf(number);
      }
      case 1:
        // Positive values pick the first string; zero, negatives and NaN pick the second.
        return number.doubleValue() > 0.0 ? resources.getString(R.string.value_true)
            : resources.getString(R.string.value_false);
      case 4: {
        // Format into milliseconds
        long time = TimeConverter.toMillis(number.longValue());
        return DateFormat.getDateTimeInstance(DateFormat.FULL,
            DateFormat.LONG).format(new Date(time));
      }
      // Unknown type codes format as an empty string.
      default:
        return "";
    }
  }
}
