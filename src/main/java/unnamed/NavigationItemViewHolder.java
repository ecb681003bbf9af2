/*
 * Plain holder: callers set and read the two public view fields directly, and the constructor
 * leaves both null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached child views of one drawer row; both fields stay null for divider rows.
 */
final class NavigationItemViewHolder {
    public TextView label;
    public ImageView icon;

    public NavigationItemViewHolder() {
    }
}
