/*
 * Runnable that MapDataObserver posts to the UI thread; it calls the activity's refreshMap with
 * true.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.map.MapActivity;

final class RefreshTask implements Runnable {
  final MapDataObserver observer;

  public RefreshTask(MapDataObserver observer) {
    this.observer = observer;
  }

  @Override public final void run() {
    MapActivity activity = this.observer.activity;
    activity.refreshMap(true);
  }
}
