/*
 * Deferred map list UI updates chosen by mode: 0 shows the spinner and updates the header with
 * false, 1 updates the camera position, and any other mode stops refreshing.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.maplist.MapListActivity;

public final class MapListUpdateRunnable implements Runnable {
    final MapListActivity activity;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.swipeRefresh.setRefreshing(true);
                activity.updateHeaderText(false);
                break;
            case 1:
                activity.updateCameraPosition();
                break;
            default:
                activity.stopRefreshing();
                break;
        }
    }

    /**
     * The one-argument constructor leaves this at 0.
     */
    private int mode;

    public MapListUpdateRunnable(MapListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public MapListUpdateRunnable(MapListActivity activity) {
        this.activity = activity;
    }
}
