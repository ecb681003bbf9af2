/*
 * One click listener serves two toolbar buttons, dispatching by view id to actions held on the
 * shared ToolbarController.
 */
package unnamed;

import android.view.View;

/**
 * Actions are read at click time, so they can be replaced later. A null action does nothing.
 */
final class ToolbarNavClickListener implements View.OnClickListener {
    final ToolbarController toolbars;

    @Override
    public final void onClick(View view) {
        // Views with any other id are ignored.
        if (view.getId() == R.id.drawer_action) {
            ToolbarController.runIfNotNull(toolbars.backAction);
        } else if (view.getId() == R.id.nav_action) {
            ToolbarController.runIfNotNull(toolbars.navigationAction);
        }
    }

    public ToolbarNavClickListener(ToolbarController toolbars) {
        this.toolbars = toolbars;
    }
}
