package unnamed;

import android.graphics.Bitmap;

final class NoOpBitmapCache implements BitmapCache {
  public NoOpBitmapCache() {
  }

  @Override
  public final Bitmap get(String url) {
    // Always a miss, so every load goes to the request queue.
    return null;
  }

  @Override
  public final void put(String url, Bitmap bitmap) {
  }
}
