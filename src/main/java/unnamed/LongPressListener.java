/*
 * Handles long presses on the map when the activity allows editing and its card is collapsed. It
 * picks the first feature marker within a zoom-based distance of the press, vibrates and sends an
 * analytics event. onPlaceSelected then gets either that feature's stored position and id or the
 * pressed point with -1.
 */
package unnamed;

import android.location.Location;
import android.os.Vibrator;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Iterator;

public final class LongPressListener implements OnMapLongClickListener {
  final MapActivity activity;
  final GoogleMap map;

  public LongPressListener(MapActivity activity, GoogleMap map) {
    this.activity = activity;
    this.map = map;
  }

  @Override
  public final void onMapLongClick(LatLng latLng) {
    if (!this.activity.canEdit()) {
      return;
    }
    if (this.activity.cardController.state
        != CardState.COLLAPSED) {
      return;
    }

    // Distance in meters from MapUtils for the current zoom; a marker counts as pressed only when
    // it is strictly closer than this.
    double pinchAreaDiameterMeters =
        MapUtils.getScaleMetersForPixels(this.activity, this.map);
    long outFeatureId = -1L;
    FeatureLayer featureLayer = this.activity.featureLayer;
    Iterator markers = featureLayer.markerToId.keySet().iterator();
    // Iteration stops at the first marker in range, and markerToId is a HashMap, so among several
    // close markers the one chosen is not fixed.
    while (markers.hasNext()) {
      Marker marker = (Marker)markers.next();
      LatLng point = marker.getPosition();
      // Check the marker's distance from the pressed point
      float[] distanceBetween = new float[1];
      Location.distanceBetween(latLng.latitude, latLng.longitude, point.latitude, point.longitude, distanceBetween);
      float distance = distanceBetween[0];
      if (distance < pinchAreaDiameterMeters) {
        outFeatureId = ((Long) featureLayer.markerToId.get(marker)).longValue();
        break;
      }
    }
    // Provide tactile feedback for the long press
    Vibrator vibrator = (Vibrator) this.activity.getSystemService("vibrator");
    if (vibrator != null) {
      vibrator.vibrate(100);
    }

    LatLng featurePosition;
    if (outFeatureId != -1) {
      AnalyticsTracker.sendEventAction(
          this.activity.getApplication(),
              ActivityCategory.MAP_VIEW_LONG_CLICK,
              AnalyticsAction.EDIT_FEATURE);
      ParcelableMapData data =
          this.activity.mapStore.getFeature(outFeatureId);
      // The position comes from the stored feature, not from the pressed point.
      featurePosition = FeatureUtils.getFeatureLatLng(data);
      this.activity.onPlaceSelected(featurePosition, outFeatureId);
    } else {
      AnalyticsTracker.sendEventAction(
          this.activity.getApplication(),
              ActivityCategory.MAP_VIEW_LONG_CLICK,
              AnalyticsAction.NEW_POINT);
      this.activity.onPlaceSelected(latLng, -1L);
    }
  }
}
