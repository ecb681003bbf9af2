package unnamed;

import com.google.android.gms.maps.model.LatLng;

/** PoiSelectionListener defines the callback for {@code PointOfInterestFragment}. */
public interface PoiSelectionListener {

  /**
   * Callback for when the user selects a place.
   *
   * @param latLng LatLng of the place.
   */
  void onPlaceSelected(LatLng latLng, long placeId);
}
