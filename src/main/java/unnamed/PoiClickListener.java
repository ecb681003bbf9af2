/*
 * Passes a tapped map point of interest straight to the activity's showPoiDetails.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.gms.maps.model.PointOfInterest;

public final class PoiClickListener {
  final MapActivity activity;

  public final void onPoiClick(PointOfInterest poi) {
    this.activity.showPoiDetails(poi);
  }

  public PoiClickListener(MapActivity activity) {
    this.activity = activity;
  }

}
