/*
 * Moves the map camera as feature loading progresses and tidies up when loading ends. While the
 * progress bar is visible, onLoadComplete centres the camera at zoom 17 on the first point found
 * in the map's layers, or on the current target, and records that spot in pendingTarget.
 * onDrainComplete clears the activity's load task, hides the bar and, if the camera still sits on
 * pendingTarget, resets cameraInitialized and moves to the initial camera. The first non-null
 * bounds reported are kept on the activity.
 */
package unnamed;

import android.view.View;

import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public final class CameraListener implements LoadListener {
  final MapActivity activity;
  /**
   * Null until onLoadComplete runs with the bar visible; onDrainComplete compares the camera
   * against it, so a camera that has moved elsewhere is left alone.
   */
  private LatLng pendingTarget;

  public CameraListener(MapActivity activity) {
    this.activity = activity;
    this.pendingTarget = null;
  }

  @Override
  public final void onDrainComplete() {
    this.activity.featureLoadTask = null;
    if (this.activity.progressBar.getVisibility() == 0) {
      this.activity.progressBar.setVisibility(View.GONE);
    }

    LatLng cameraTarget =
        this.activity.googleMap.getCameraPosition().target;
    if (this.pendingTarget != null
        && FeatureUtils.sameLocation(
            this.pendingTarget, cameraTarget)) {
      this.activity.cameraInitialized = false;
      if (this.activity.isMapViewLaidOut()) {
        this.activity.moveCameraToInitial();
      }
    }
  }

  @Override
  public final void onLoadComplete(LatLngBounds bounds) {
    // Only the first non-null bounds are stored; the camera moves now only if the map view is
    // already laid out.
    if (this.activity.mapBounds == null && bounds != null) {
      this.activity.mapBounds = bounds;
      if (this.activity.isMapViewLaidOut()) {
        this.activity.moveCameraToInitial();
      }
    }

    if (this.activity.progressBar.getVisibility() == 0) {
      this.pendingTarget = null;

      StyleCache cache = MyMapsApplication.session;
      List layers = this.activity.mapStore.getLayersForMap(
          this.activity.mapId);

      for (Object layerRef : layers) {
        List features =
            this.activity.mapStore.getFeatureIds(
                ((Layer)layerRef).id);

        for (Object featureRef : features) {
          GeometryProto data = cache.getValue((Long)featureRef);
          if (FeatureUtils.hasPoints(data)) {
            this.pendingTarget = FeatureUtils.getFirstPoint(data);
            break;
          }
        }

        if (this.pendingTarget != null) {
          break;
        }
      }

      if (this.pendingTarget == null) {
        this.pendingTarget = this.activity.googleMap.getCameraPosition().target;
      }

      this.activity.googleMap.moveCamera(
          CameraUpdateFactory.newLatLngZoom(this.pendingTarget, 17.0F));
    }
  }
}
