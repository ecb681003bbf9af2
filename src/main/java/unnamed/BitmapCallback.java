package unnamed;

import android.graphics.Bitmap;

/** Callback to receive the resulting bitmap from any of the icon load methods. */
public interface BitmapCallback {
  /**
   * bitmap may be null, for example when a layer has no icon.
   */
  public void onBitmapReady(Bitmap bitmap);
}
