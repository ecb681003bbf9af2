/*
 * Records each card state change on the activity. Unless the map is missing, the new state is FULL
 * or HIDDEN, or the state did not change, it refocuses the map: on the selected POI's marker
 * first, else with an animated pan to centerPoint over 200 ms, else on the selected feature
 * through MapUtils.focusFeature.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;

public final class SheetStateListener extends BottomSheetCallback {
  final MapActivity activity;

  public SheetStateListener(MapActivity activity) {
    super();
    this.activity = activity;
  }

  @Override public final void onStateChanged(CardState state) {
    CardState oldState = this.activity.panelState;
    // Stored before the early return, so panelState follows every change even when the map does
    // not move.
    this.activity.panelState = state;

    if (this.activity.googleMap == null
        || state == CardState.FULL
        || state == CardState.HIDDEN
        || oldState == state) {
      return;
    }

    if (this.activity.selectedPoi != null) {
      this.activity.showSelectedPoiMarker();
    } else if (this.activity.centerPoint != null) {
      this.activity.googleMap.animateCamera(
          CameraUpdateFactory.newLatLng(this.activity.centerPoint), 200, null);
    } else if (this.activity.selectedFeatureId != -1L) {
      ParcelableMapData feature =
          this.activity.mapStore.getFeature(this.activity.selectedFeatureId);
      MapUtils.focusFeature(this.activity.googleMap, feature, false);
    }
  }
}
