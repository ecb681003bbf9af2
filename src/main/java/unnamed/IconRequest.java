package unnamed;

import android.graphics.Bitmap;

/**
 * A queued request for an icon.
 */
public final class IconRequest {

  final BitmapCallback callback;
  final Integer icon;
  final String iconUrl;
  final FloatRecord color;
  final String labelText;

  public IconRequest(BitmapCallback callback, Integer icon, String iconUrl, FloatRecord color,
      String labelText) {
    this.callback = callback;
    this.icon = icon;
    this.iconUrl = iconUrl;
    this.color = color;
    this.labelText = labelText;
  }

  /** Delivers the given bitmap or fetches the icon from server and delivers that */
  public void deliverBitmap(Bitmap bitmap) {
    // A bitmap goes to the callback, if any; null starts a network fetch that later delivers to
    // the same callback.
    if (bitmap != null) {
      if (callback != null) {
        callback.onBitmapReady(bitmap);
      }
    } else {
      IconLoader.fetchIcon(icon, iconUrl, color, labelText, callback);
    }
  }
}
