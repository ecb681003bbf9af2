/*
 * Holds a drawn marker with its icon style and, once set, the icon bitmap that FeatureLayer uses
 * to restyle the marker on selection; the marker and style must be non-null.
 */
package unnamed;

import android.graphics.Bitmap;
import com.google.android.gms.maps.model.Marker;

final class FeatureMarkerData {
  final Marker marker;
  Bitmap icon;
  final IconStyleProto style;

  public FeatureMarkerData(Marker marker, IconStyleProto style) {
    if (marker == null || style == null) {
      throw new IllegalArgumentException("FeatureMarkerData "
          + "should not contain null values");
    }
    this.marker = marker;
    this.style = style;
  }
}
