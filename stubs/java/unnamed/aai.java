// Stand-in for the androidx DrawerLayout.DrawerListener.
package unnamed;

import android.view.View;

public interface aai {
    default void onDrawerOpened(View drawerView) {
    }

    default void onDrawerClosed(View drawerView) {
    }
}
