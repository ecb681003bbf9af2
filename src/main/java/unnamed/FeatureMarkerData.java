package unnamed;

import android.graphics.Bitmap;

final class FeatureMarkerData {
  final MapMarker marker;
  Bitmap icon;
  final IconStyleProto style;

  public FeatureMarkerData(MapMarker marker, IconStyleProto style) {
    // Both values are required. Only icon may stay null, until its load completes.
    if (marker == null || style == null) {
      throw new IllegalArgumentException("FeatureMarkerData "
          + "should not contain null values");
    }
    this.marker = marker;
    this.style = style;
  }
}
