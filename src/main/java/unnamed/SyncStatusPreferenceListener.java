/*
 * Ends the map list refresh spinner when the sync success or error timestamp preference changes;
 * other keys are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.apps.mymaps.activities.maplist.MapListActivity;

public final class SyncStatusPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final MapListActivity activity;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "maplist.sync.success.timestamp":
            case "maplist.sync.error.timestamp":
                activity.stopRefreshing();
                break;
        }
    }

    public SyncStatusPreferenceListener(MapListActivity activity) {
        this.activity = activity;
    }
}
