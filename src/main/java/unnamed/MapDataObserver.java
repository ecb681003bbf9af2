/*
 * Reacts to content changes by reopening the application session for the activity's map, then
 * posting RefreshTask to the UI thread. The session call runs on whichever thread delivers
 * onChange, which is set by the Handler passed in.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;

public final class MapDataObserver extends ContentObserver {
  final MapActivity activity;
  private final Runnable refreshTask;

  public MapDataObserver(MapActivity activity, Handler handler) {
    super(handler);
    this.activity = activity;
    this.refreshTask = new RefreshTask(this);
  }

  @Override
  public final void onChange(boolean selfChange) {
    MyMapsApplication.openSession(
        this.activity, this.activity.mapId);
    this.activity.runOnUiThread(this.refreshTask);
  }
}
