// Stand-in for the support Toolbar.OnMenuItemClickListener.
package unnamed;

import android.view.MenuItem;

public interface ut {
    /** onMenuItemClick(MenuItem) */
    boolean a(MenuItem item);
}
