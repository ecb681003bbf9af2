package unnamed;

import com.google.android.apps.mymaps.activities.mediadisplay.StreetViewActivity;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Aims the panorama camera at the activity's saved location when the panorama first reports a
 * position.
 */
public final class StreetViewLocationListener implements PanoramaLocationCallback {
  final StreetViewActivity activity;
  final StreetViewHandle listener;

  @Override
  public final void onLocationChanged(StreetViewPanoramaLocation streetViewPanoramaLocation) {
    ViewUtil.updateStreetViewCamera(listener, activity.location);
    // Only the first location change is handled.
    listener.setOnStreetViewPanoramaChangeListener(null);
  }

  public StreetViewLocationListener(StreetViewActivity activity, StreetViewHandle listener) {
    this.activity = activity;
    this.listener = listener;
  }
}
