/*
 * A Runnable whose run asks its AddPointActivity to enable my location, so that call can be posted
 * or deferred.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;

public final class AddPointUpdateRunnable implements Runnable {
    final AddPointActivity activity;

    @Override
    public final void run() {
        this.activity.enableMyLocation();
    }

    public AddPointUpdateRunnable(AddPointActivity activity) {
        this.activity = activity;
    }
}
