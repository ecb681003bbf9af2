/*
 * Navigation-button click listener that opens the start-side drawer of the layout.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** The toolbar's navigation button: opens the start drawer. */
public final class DrawerToggleClickListener implements View.OnClickListener {
    private final DrawerLayout drawerLayout;

    public DrawerToggleClickListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onClick(View view) {
        // START follows layout direction, so in right-to-left layouts this finds the right-hand
        // drawer.
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        // With no drawer at the start edge, the click does nothing.
        if (drawer != null) {
            drawerLayout.openDrawer(drawer);
        }
    }
}
