/*
 * Passes marker taps to FeatureLayer.handleMarkerTap and returns true, which tells the map the
 * click was consumed, so the map's default marker behaviour does not run.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.model.Marker;

final class MarkerClickListener implements OnMarkerClickListener {
  final FeatureLayer owner;

  public MarkerClickListener(FeatureLayer layer) {
    this.owner = layer;
  }

  @Override public final boolean onMarkerClick(final Marker marker) {
    this.owner.handleMarkerTap(marker);
    return true;
  }
}
