// Stand-in for the Volley HTTP library's ImageLoader: answers from the memory cache, else
// queues one image request per URL and size and hands its bitmap or error to every listener waiting.
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageLoader {
    private final RequestQueue requestQueue;
    private final BitmapCache imageCache;
    private final Map<String, List<ImageResponseListener>> waiting = new HashMap<>();

    public ImageLoader(RequestQueue requestQueue, BitmapCache imageCache) {
        this.requestQueue = requestQueue;
        this.imageCache = imageCache;
    }

    public void get(String url, ImageResponseListener listener, int maxWidth, int maxHeight) {
        // The key leaves out the scale type, which Volley's ImageLoader adds as "#S" plus its
        // ordinal; here every request uses CENTER_INSIDE.
        String cacheKey = "#W" + maxWidth + "#H" + maxHeight + url;
        Bitmap cached = imageCache.get(cacheKey);
        if (cached != null) {
            listener.onResponse(new ImageResponse(cached));
            return;
        }
        synchronized (waiting) {
            List<ImageResponseListener> listeners = waiting.get(cacheKey);
            if (listeners != null) {
                listeners.add(listener);
                return;
            }
            listeners = new ArrayList<>();
            listeners.add(listener);
            waiting.put(cacheKey, listeners);
        }
        requestQueue.add(makeImageRequest(url, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, cacheKey));
    }

    protected Request makeImageRequest(
            String url, int width, int height, ImageView.ScaleType scaleType, String cacheKey) {
        return new ImageRequest(url, result -> onGetImageSuccess(cacheKey, (Bitmap) result),
                width, height, scaleType, Bitmap.Config.RGB_565, error -> onGetImageError(cacheKey, error));
    }

    void onGetImageSuccess(String cacheKey, Bitmap bitmap) {
        imageCache.put(cacheKey, bitmap);
        List<ImageResponseListener> listeners;
        synchronized (waiting) {
            listeners = waiting.remove(cacheKey);
        }
        if (listeners != null) {
            for (ImageResponseListener listener : listeners) {
                // Listeners run at once on the calling thread. Volley's loader requires the main
                // thread in get and batches responses, posting them to the main thread after a
                // short delay.
                listener.onResponse(new ImageResponse(bitmap));
            }
        }
    }

    void onGetImageError(String cacheKey, VolleyError error) {
        List<ImageResponseListener> listeners;
        synchronized (waiting) {
            listeners = waiting.remove(cacheKey);
        }
        if (listeners != null) {
            for (ImageResponseListener listener : listeners) {
                listener.onError(error);
            }
        }
    }
}
