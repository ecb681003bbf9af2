/*
 * Hands the Street View panorama to the activity's initPanorama when the Maps library reports it
 * ready, so setup runs only on a ready panorama.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.mediadisplay.StreetViewActivity;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;

public final class StreetViewListener implements OnStreetViewPanoramaReadyCallback {
  final StreetViewActivity activity;

  @Override
  public final void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
    activity.initPanorama(streetViewPanorama);
  }

  public StreetViewListener(StreetViewActivity activity) {
    this.activity = activity;
  }
}
