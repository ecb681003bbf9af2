/*
 * Click listener for the drawer list that hands the pick to the activity and then closes the
 * drawers.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

/** Runs the picked drawer item's action and closes the drawer. */
public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    private final BaseDrawerActivity activity;
    private final ListView listView;
    private final DrawerLayout drawerLayout;

    public DrawerItemClickListener(BaseDrawerActivity activity, ListView listView, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.listView = listView;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The activity acts first, while the drawer is still open, and closeDrawers runs only
        // after onDrawerSelected returns.
        activity.onDrawerItemSelected(listView, adapterView, position);
        // Closes every drawer of the layout, not only the one holding this list.
        drawerLayout.closeDrawers();
    }
}
