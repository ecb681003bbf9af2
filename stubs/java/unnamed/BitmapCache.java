// Stand-in for the Volley HTTP library's ImageLoader.ImageCache, the image memory cache interface.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(String url);

    void put(String url, Bitmap bitmap);
}
