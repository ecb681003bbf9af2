package unnamed;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/**
 * Forwards every panorama location change to the holder, a null one included.
 */
final class StreetViewLocationListener2 implements bnp {

  final StreetViewHolder owner;

  public StreetViewLocationListener2(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void a(StreetViewPanoramaLocation streetViewPanoramaLocation) {
    owner.onPanoramaLocation(streetViewPanoramaLocation);
  }
}
