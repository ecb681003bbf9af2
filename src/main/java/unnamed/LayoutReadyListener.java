/*
 * Waits for the next global layout of a view and unregisters itself from that view's tree
 * observer, so it runs only once. It then moves the activity's camera to its initial position.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.apps.mymaps.activities.map.MapActivity;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final MapActivity activity;
  final View view;

  public LayoutReadyListener(MapActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void onGlobalLayout() {
    ValueFormatter.getPlatformCompat().removeGlobalLayoutListener(view.getViewTreeObserver(), this);
    this.activity.moveCameraToInitial();
  }
}
