/*
 * MapInfoContentObserver posts this to the UI thread on each content change, so the map info
 * screen is redrawn from current data; INVISIBLE keeps the progress bar's layout space.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

/**
 * Rebinds the map info and editability, then hides the progress bar.
 */
final class HideProgressRunnable implements Runnable {
    final MapInfoContentObserver owner;

    @Override
    public final void run() {
        MapInfoActivity mapInfoActivity = owner.activity;
        mapInfoActivity.bindMapInfo();
        owner.activity.updateEditability();
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
    }

    public HideProgressRunnable(MapInfoContentObserver owner) {
        this.owner = owner;
    }
}
