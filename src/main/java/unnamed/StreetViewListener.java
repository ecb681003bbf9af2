package unnamed;

import com.google.android.apps.mymaps.activities.mediadisplay.StreetViewActivity;

public final class StreetViewListener implements StreetViewReadyCallback {
  final StreetViewActivity activity;

  /**
   * Hands the panorama to the activity once it is ready to be set up.
   */
  @Override
  public final void onStreetViewReady(StreetViewHandle streetViewPanorama) {
    activity.initPanorama(streetViewPanorama);
  }

  public StreetViewListener(StreetViewActivity activity) {
    this.activity = activity;
  }
}
