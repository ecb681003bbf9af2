/*
 * Turns a selection from FeatureLayer into activity changes. A different feature opens its
 * details, the already selected feature pans the camera to the tapped position over 200 ms, and -1
 * acts like Back while a feature or POI is selected.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapSelectionHandler {
  final MapActivity activity;
  final GoogleMap map;

  public MapSelectionHandler(MapActivity activity, GoogleMap map) {
    this.activity = activity;
    this.map = map;
  }

  public final void onSelection(long featureId, LatLng position) {
    if (featureId != -1L) {
      // Recorded for any hit, before the branch; SheetStateListener pans to it.
      this.activity.centerPoint = position;
      if (featureId != this.activity.selectedFeatureId) {
        this.activity.showFeatureDetails(featureId);
      } else {
        this.map.animateCamera(CameraUpdateFactory.newLatLng(position), 200, null);
      }
    } else if (this.activity.selectedFeatureId != -1L
        || this.activity.selectedPoi != null) {
      this.activity.onBackPressed();
    }
  }
}
