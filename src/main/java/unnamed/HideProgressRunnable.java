package unnamed;

import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

/**
 * Rebinds the map info and editability, then hides the progress bar (4 is View.INVISIBLE).
 */
final class HideProgressRunnable implements Runnable {
    final MapInfoContentObserver owner;

    @Override
    public final void run() {
        MapInfoActivity mapInfoActivity = owner.activity;
        mapInfoActivity.bindMapInfo();
        owner.activity.updateEditability();
        owner.activity.progressBar.setVisibility(4);
    }

    public HideProgressRunnable(MapInfoContentObserver owner) {
        this.owner = owner;
    }
}
