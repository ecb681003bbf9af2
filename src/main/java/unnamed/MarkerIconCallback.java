/*
 * Applies a ready bitmap to a map marker: the bitmap becomes the icon, the marker gets its anchor,
 * and only then is it shown. If the icon is rejected the method returns early, so the marker is
 * neither anchored nor shown. Without an IconAnchorProto the anchor is centered; with one,
 * scaleDensity's second and third values are divided by the bitmap's width and height.
 */
package unnamed;

import android.graphics.Bitmap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

/** Sets marker icons. */
public final class MarkerIconCallback implements BitmapCallback {

  private final Marker marker;
  private final Integer styleId;
  private final IconAnchorProto iconSize;

  public MarkerIconCallback(Marker marker, Integer styleId, IconAnchorProto iconSize) {
    this.marker = marker;
    this.styleId = styleId;
    this.iconSize = iconSize;
  }

  @Override
  public final void onBitmapReady(final Bitmap bitmap) {
    // Only IllegalArgumentException is caught; any other exception from setIcon reaches the caller
    // of onBitmapReady.
    try {
      marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    } catch (IllegalArgumentException e) {
      return; // The icon could not be set; drop it.
    }
    // Set the anchor point of the icon. Usually we center it, but it can be overridden.
    IconAnchorProto scale = BitmapDecorator.scaleDensity(styleId, iconSize);
    // Anchors are fractions of the bitmap size: 24 over a 48-pixel width gives 0.5.
    if (iconSize == null) {
      // Center markers with no custom size information.
      marker.setAnchor(0.5f, 0.5f);
    } else {
      // Anchor the marker based on the visible aspect
      marker.setAnchor((float) scale.second / bitmap.getWidth(),
          (float) scale.third / bitmap.getHeight());
    }
    // Show the marker after its icon and anchor point are both set.
    marker.show();
  }
}
