package unnamed;

import android.graphics.Bitmap;

public final class LruBitmapCache implements BitmapCache {
  public final SimpleLruCache cache;

  @Override
  public final Bitmap get(String url) {
    return cache.get(url);
  }

  @Override
  public final void put(String url, Bitmap bitmap) {
    cache.put(url, bitmap);
  }

  public LruBitmapCache() {
    // A capacity of 100 is passed to SimpleLruCache, and entries are keyed by url.
    cache = new SimpleLruCache(100);
  }
}
