/*
 * Routes secondary toolbar menu clicks to the action Runnables held on ToolbarController at click
 * time; unknown ids return false so the click isn't consumed.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toolbar;

final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final ToolbarController toolbars;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        // A matching id counts as handled even when its action is null.
        if (itemId == R.id.first) {
            ToolbarController.runIfNotNull(toolbars.firstMenuAction);
        } else if (itemId == R.id.second) {
            ToolbarController.runIfNotNull(toolbars.secondMenuAction);
        } else if (itemId == R.id.third) {
            ToolbarController.runIfNotNull(toolbars.thirdMenuAction);
        } else {
            return false;
        }
        return true;
    }

    public ToolbarMenuListener(ToolbarController toolbars) {
        this.toolbars = toolbars;
    }
}
