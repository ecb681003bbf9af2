/*
 * Bridges the Street View panorama change callback to a StreetViewHolder: the constructor stores
 * the holder, and each change calls its onPanoramaLocation with the location unchanged.
 */
package unnamed;

import com.google.android.gms.maps.StreetViewPanorama.OnStreetViewPanoramaChangeListener;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Forwards every panorama location change to the holder, a null one included.
 */
final class PanoramaLocationListener implements OnStreetViewPanoramaChangeListener {

  final StreetViewHolder owner;

  public PanoramaLocationListener(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
    owner.onPanoramaLocation(streetViewPanoramaLocation);
  }
}
