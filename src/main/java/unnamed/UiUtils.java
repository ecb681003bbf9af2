/*
 * Stateless static helpers, each reading only its arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Iterator;

/** Small helpers for views and layers shared by the editing screens. */
public final class UiUtils {

  /** Hides the soft keyboard shown for {@code view}; a null view does nothing. */
  public static void hideKeyboard(Context context, View view) {
    // The view supplies the window token the keyboard is tied to, while the system service comes
    // from the passed context.
    if (view != null) {
      ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /** Layers of kind 2 (routes) cannot be updated, so their features are read-only. */
  public static boolean isReadOnlyLayer(Layer layer) {
    return layer.layerKind == 2;
  }

  /** The type of the layer's column with the given id, or null when the layer has no such column. */
  public static ValueType getColumnType(Layer layer, String columnId) {
    // A layer without styleSettings has no columns to search.
    if (layer.styleSettings != null) {
      Iterator it = layer.styleSettings.columns.iterator();
      // Linear scan where the first column with a matching id wins. An unknown type number yields
      // null through ValueType.forNumber, the same as a missing column.
      while (it.hasNext()) {
        PropertyValue column = (PropertyValue) it.next();
        if (column.id.equals(columnId)) {
          return ValueType.forNumber(column.type);
        }
      }
    }
    return null;
  }

  private UiUtils() {
  }
}
