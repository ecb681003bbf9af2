/*
 * Stops the activity's location tracking on any touch while it is following the user. It returns
 * false, so the touch still reaches the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.apps.mymaps.activities.map.MapActivity;

public final class TouchHideListener implements View.OnTouchListener {
  final MapActivity activity;

  public TouchHideListener(MapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (this.activity.followingUser) {
      this.activity.stopLocationTracking();
    }
    return false;
  }
}
