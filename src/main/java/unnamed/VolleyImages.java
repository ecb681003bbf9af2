/*
 * Keeps one process-wide request queue, disk cache and image loader in static fields. init builds
 * them once. loadImage sends image fetches through the loader, and addRequest puts other requests
 * on the same queue, so both must follow init.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Static helper for creating and accessing the Volley {@link RequestQueue} and
 * {@link ImageLoader} in My Maps.
 * <p>
 * This should be initialized before use.
 */
public final class VolleyImages {
  static RequestQueue requestQueue;
  public static DiskBasedCache diskCache;
  private static ImageLoader imageLoader;

  /**
   * Makes the same factory call init uses, without touching the static fields.
   */
  static RequestQueue createRequestQueue(Context context, DiskBasedCache diskCache) {
    return ImageLoaderFactory.createRequestQueue(context, diskCache);
  }

  public static void init(Context context) {
    // Only the first call, while requestQueue is null, builds the queue and loader.
    if (requestQueue == null) {
      // The cache folder sits inside the app's cache directory, which the system may clear when
      // storage runs low.
      File cacheDir = new File(context.getCacheDir(), "/golly");

      // 40 MB disk cache for Volley.
      diskCache = new DiskBasedCache(cacheDir, 40 * 1024 * 1024);
      requestQueue = ImageLoaderFactory.createRequestQueue(context, diskCache);
      // The queue is started before the loader is built on top of it.
      requestQueue.start();

      // There is no memory cache: every lookup misses and falls through to the 41,943,040-byte
      // disk cache or the network.
      NoOpBitmapCache memoryCache = new NoOpBitmapCache();
      imageLoader = new ImageLoader(requestQueue, memoryCache);
    }
  }

  public static void loadImage(
      String url, ImageResponseListener listener, int maxWidth, int maxHeight) {
    String urlString = String.valueOf(url);
    if (urlString.length() != 0) {
      "Adding Volley image request: ".concat(urlString);
    } else {
      new String("Adding Volley image request: ");
    }
    // Throws NullPointerException if init has not run, since imageLoader is still null.
    imageLoader.get(url, listener, maxWidth, maxHeight);
  }

  public static void addRequest(MapRequest request) {
    String cacheKey = String.valueOf(request.cacheKey);
    if (cacheKey.length() != 0) {
      "Adding Volley request: ".concat(cacheKey);
    } else {
      new String("Adding Volley request: ");
    }
    // Throws NullPointerException before init, while requestQueue is still null.
    requestQueue.add(request);
  }

  private VolleyImages() {
  }
}
