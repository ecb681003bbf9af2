package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class LruBitmapCache implements BitmapCache {
  public final LruCache<String, Bitmap> cache;

  @Override
  public final Bitmap get(String url) {
    return cache.get(url);
  }

  @Override
  public final void put(String url, Bitmap bitmap) {
    cache.put(url, bitmap);
  }

  public LruBitmapCache() {
    // A capacity of 100 is passed to LruCache, and entries are keyed by url.
    cache = new LruCache<>(100);
  }
}
