package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

/**
 * One listener class serves two map info buttons, chosen by mode: 0 logs a share event and calls
 * loadMap, and any other mode logs an edit event and opens the edit screen.
 */
public final class MapInfoClickListener implements View.OnClickListener {
    final MapInfoActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.MAP_INFO, AnalyticsAction.SHARE_MAP);
                activity.loadMap();
                break;
            default:
                AnalyticsTracker.sendEventAction(activity.getApplication(), ActivityCategory.MAP_INFO, AnalyticsAction.EDIT_MAP_INFO);
                activity.openEditScreen();
                break;
        }
    }

    /**
     * The one-argument constructor leaves this at 0, which is the share branch.
     */
    private int mode;

    public MapInfoClickListener(MapInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public MapInfoClickListener(MapInfoActivity activity) {
        this.activity = activity;
    }
}
