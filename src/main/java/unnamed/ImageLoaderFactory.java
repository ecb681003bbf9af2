package unnamed;

import android.content.Context;

/**
 * Factory for the request queues used by the image loaders.
 */
public final class ImageLoaderFactory {
  /** A static instance of the {@link ImageLoaderFactory}. */
  private static final ImageLoaderFactory INSTANCE = new ImageLoaderFactory();

  /** Creates a request queue backed by the given disk cache. */
  protected static RequestQueue createRequestQueue(Context context, DiskBasedCache diskCache) {
    // The application context keeps the queue from holding on to an activity passed in.
    Context applicationContext = context.getApplicationContext();
    BasicNetwork httpStack = new BasicNetwork(new HurlStack(applicationContext));

    RequestQueue requestQueue = new RequestQueue(diskCache, httpStack);
    return requestQueue;
  }
}
