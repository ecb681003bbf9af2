// Stand-in for the HTTP request-queue library's image memory cache interface.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(String url);

    void put(String url, Bitmap bitmap);
}
