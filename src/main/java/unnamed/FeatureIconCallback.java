/*
 * Stores a loaded icon bitmap in the feature's marker data and reapplies the selected look when
 * that feature is the layer's current selection.
 */
package unnamed;

import android.graphics.Bitmap;

final class FeatureIconCallback implements BitmapCallback {
  final FeatureLayer owner;
  final FeatureMarkerData markerData;
  /**
   * Compared with the layer's selectedId when the bitmap arrives, not when it was requested, so a
   * selection made during loading is still caught.
   */
  final long featureId;

  public FeatureIconCallback(
      FeatureLayer layer, FeatureMarkerData data, long id) {
    this.owner = layer;
    this.markerData = data;
    this.featureId = id;
  }

  /**
   * Icons load asynchronously. If this feature was selected before its icon arrived, the selected
   * look is applied again now that a bitmap exists.
   */
  @Override public final void onBitmapReady(Bitmap icon) {
    // A later callback for the same marker data overwrites this icon.
    this.markerData.icon = icon;
    if (this.owner.selectedId == this.featureId) {
      FeatureLayer parent = this.owner;
      parent.setFeatureSelected(this.featureId, true);
    }
  }
}
