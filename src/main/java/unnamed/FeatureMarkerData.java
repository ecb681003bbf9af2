package unnamed;

import android.graphics.Bitmap;

final class FeatureMarkerData {
  final MapMarker marker;
  Bitmap icon;
  final StyledRecord style;

  public FeatureMarkerData(MapMarker marker, StyledRecord style) {
    // Both values are required. Only icon may stay null, until its load completes.
    if (marker == null || style == null) {
      throw new IllegalArgumentException("FeatureMarkerData "
          + "should not contain null values");
    }
    this.marker = marker;
    this.style = style;
  }
}
