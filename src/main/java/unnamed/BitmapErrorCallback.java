/*
 * Passes an image request failure to ScaledImageLoader.onGetImageError with the key this callback
 * was created with.
 */
package unnamed;

final class BitmapErrorCallback implements FailureCallback {
  final ScaledImageLoader imageLoader;
  final String url;

  @Override
  public final void onFailure(VolleyError exception) {
    imageLoader.onGetImageError(url, exception);
  }

  public BitmapErrorCallback(ScaledImageLoader imageLoader, String url) {
    this.imageLoader = imageLoader;
    this.url = url;
  }
}
