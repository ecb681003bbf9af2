/*
 * Builds the shared icon-loading stack once per process. It makes a disk cache under the app cache
 * directory, starts a request queue on it, and adds a memory bitmap cache and a ScaledImageLoader
 * over both. The public fields stay null until init has run.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Holds the request queue, caches and image loader used for icons.
 */
public final class ImageCache {
  private static RequestQueue diskCacheHolder;
  public static DiskBasedCache diskCache;
  public static ScaledImageLoader imageLoader;
  public static LruBitmapCache memoryCache;

  public static synchronized void init(Context context) {
    // A non-null queue marks the stack as built. Being synchronized keeps concurrent calls from
    // building it twice.
    if (diskCacheHolder == null) {
      File cacheDir = new File(context.getCacheDir(), "icons");

      // Maximum disk cache size in bytes, about 3 MB.
      diskCache = new DiskBasedCache(cacheDir, 3072000);
      diskCacheHolder = VolleyImages.createRequestQueue(context, diskCache);
      diskCacheHolder.start();

      memoryCache = new LruBitmapCache();

      imageLoader = new ScaledImageLoader(diskCacheHolder, memoryCache);
      HtmlTextUtil.initDensity(context);
      // Replaces the loader's default density of 160 with the device density.
      imageLoader.density = HtmlTextUtil.densityDpi;
    }
  }

  private ImageCache() {
  }
}
