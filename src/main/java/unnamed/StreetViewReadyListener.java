/*
 * Panorama ready callback that passes the StreetViewPanorama to the holder's setPanorama, where
 * the listeners are installed and the stored location is applied.
 */
package unnamed;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;

final class StreetViewReadyListener implements OnStreetViewPanoramaReadyCallback {

  final StreetViewHolder owner;

  public StreetViewReadyListener(StreetViewHolder holder) {
    owner = holder;
  }

  @Override
  public final void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
    owner.setPanorama(streetViewPanorama);
  }
}
