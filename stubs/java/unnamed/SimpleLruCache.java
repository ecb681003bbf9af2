// Stand-in for the support library's LruCache: the framework's android.util.LruCache.
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public class SimpleLruCache extends LruCache<String, Bitmap> {
    public SimpleLruCache(int maxSize) {
        super(maxSize);
    }
}
