/*
 * Forwards a map tap position to its FeatureLayer, which resolves it to a feature id.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class MapClickListener {
  final FeatureLayer owner;

  public MapClickListener(FeatureLayer layer) {
    this.owner = layer;
  }

  public final void onMapTap(LatLng latLng) {
    this.owner.handleMapTap(latLng);
  }
}
