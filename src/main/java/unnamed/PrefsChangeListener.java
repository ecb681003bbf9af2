/*
 * Forwards preference changes to a BaseDrawerActivity, calling its maybeShowIntroDialog only for
 * matching keys.
 */
package unnamed;

import android.content.SharedPreferences;

/** Shows the version status dialog when a sync stores a new version status while the screen is resumed. */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final BaseDrawerActivity activity;

    public PrefsChangeListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Android may pass a null key, for example when preferences are cleared; the prefix test
        // means version.status.a matches but version.statusa does not.
        if (key != null && key.startsWith("version.status.")) {
            activity.maybeShowIntroDialog();
        }
    }
}
