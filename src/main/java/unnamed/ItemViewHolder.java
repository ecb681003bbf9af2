package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views that MarkerTypeAdapter caches in a row's tag so the row can be reused.
 */
final class ItemViewHolder {
  public View container;
  public TextView label;
  public ImageView icon;

  public ItemViewHolder() {}
}
