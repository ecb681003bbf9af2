/*
 * When the panorama first reports a location, points the Street View camera at the activity's
 * location and then removes this listener from the panorama.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.mediadisplay.StreetViewActivity;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanorama.OnStreetViewPanoramaChangeListener;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewLocationListener implements OnStreetViewPanoramaChangeListener {
  final StreetViewActivity activity;
  final StreetViewPanorama listener;

  @Override
  public final void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
    // The camera update runs before the listener is removed, and it uses the activity's stored
    // location rather than the reported one.
    ViewUtil.updateStreetViewCamera(listener, activity.location);
    // Only the first location change is handled.
    listener.setOnStreetViewPanoramaChangeListener(null);
  }

  public StreetViewLocationListener(StreetViewActivity activity, StreetViewPanorama listener) {
    this.activity = activity;
    this.listener = listener;
  }
}
