/*
 * Response listener that IconLoader.fetchIcon hands to the image loader. A returned bitmap is
 * tinted with the requested color and label when the icon is a base icon, then passed to the
 * callback. Errors are only logged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Receives a fetched icon, tints it where needed and passes it on.
 *
 */
final class IconLoadCallback implements ImageResponseListener {

  final FloatRecord color;
  final Integer icon;
  final String label;
  final BitmapCallback callback;

  public IconLoadCallback(FloatRecord color, Integer icon, String label,
      BitmapCallback callback) {
    this.color = color;
    this.icon = icon;
    this.label = label;
    this.callback = callback;
  }

  @Override
  public final void onError(VolleyError volleyError) {
    Log.w(IconLoader.TAG, "Failed to load feature icon");
  }

  @Override
  public final void onResponse(ImageResponse response) {
    Bitmap bitmap = response.bitmap;
    // No callback is made for a null bitmap or on error, so the receiver gets nothing in those
    // cases.
    if (bitmap == null) {
      return;
    }
    // Tint base icons with the requested color.
    if (color != null) {
      BitmapLoader loader = BitmapLoader.instance;
      if (loader.loader.isBaseIcon(icon)) {
        int iconColor = ProtoConverter.toColor(color);
        bitmap = IconLoader.bitmapProcessor.tintWithLabel(bitmap, iconColor, label);
      }
    }
    if (callback != null) {
      callback.onBitmapReady(bitmap);
    }
  }
}
