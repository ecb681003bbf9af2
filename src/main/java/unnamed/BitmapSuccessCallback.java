/*
 * Passes a downloaded image to ScaledImageLoader.onGetImageSuccess with its key. The result is
 * cast to Bitmap, so any other type throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapSuccessCallback implements ResultCallback {
  final ScaledImageLoader imageLoader;
  final String url;

  @Override
  public final void onSuccess(Object obj) {
    Bitmap bitmap = (Bitmap) obj;
    imageLoader.onGetImageSuccess(url, bitmap);
  }

  public BitmapSuccessCallback(ScaledImageLoader imageLoader, String url) {
    this.imageLoader = imageLoader;
    this.url = url;
  }
}
