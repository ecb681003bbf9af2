package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.apps.mymaps.activities.mapinfo.MapInfoActivity;

/**
 * Watches content for the map info screen and hands every change to the UI thread through one
 * reused HideProgressRunnable.
 */
public final class MapInfoContentObserver extends ContentObserver {
    final MapInfoActivity activity;
    private final Runnable refreshRunnable = new HideProgressRunnable(this);

    @Override
    public final void onChange(boolean selfChange) {
        // selfChange is ignored; every change causes a full rebind.
        activity.runOnUiThread(refreshRunnable);
    }

    public MapInfoContentObserver(MapInfoActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }
}
