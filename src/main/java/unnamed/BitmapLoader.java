/*
 * Renders icon bitmaps on one dedicated HandlerThread and hands each bitmap to the listeners
 * waiting on its cache key. init must run before any request is posted, because
 * BitmapHandlerCallback reads instance. The callback then calls loadBitmapAndNotify on that
 * thread, which renders through IconFactory and drains the matching entry from pending.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BitmapLoader {
    private static final String tag = BitmapLoader.class.getSimpleName();

    public static BitmapLoader instance;
    public static Handler handler;

    public final IconFactory loader;
    /**
     * Maps a request's cacheKey to the List of listeners waiting for it. Code here locks on the
     * map itself when it accesses it.
     */
    public static final Map pending = new HashMap<>();

    private BitmapLoader(Context context) {
        super();
        IconFactory factory = new IconFactory(context);
        this.loader = factory;
    }

    /**
     * Synchronized, so concurrent first calls create one instance; later calls, with any context,
     * do nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            BitmapLoader loader = new BitmapLoader(context);
            instance = loader;
            if (handler == null) {
                // The second argument is the thread's priority.
                HandlerThread thread = new HandlerThread(tag, 9);
                thread.start();
                Looper looper = thread.getLooper();
                Handler handler2 = new Handler(looper, new BitmapHandlerCallback());
                handler = handler2;
            }
        }
    }

    public final void loadBitmapAndNotify(BitmapRequest request) {
        String iconNameStr = String.valueOf(String.valueOf(request.icon));
        int len = iconNameStr.length();

        Integer color = request.color;

        Integer icon = request.icon;
        IconFactory factory = this.loader;

        String label = request.label;
        Bitmap bitmap = factory.getIcon(icon, color, label);
        Map pendingMap = pending;
        Object key = request.cacheKey;

        List listeners;
        synchronized (pendingMap) {
            pendingMap = pending;
            // The entry is removed under the lock after rendering, so each waiting list is
            // notified once. If there is no entry, listeners is null.
            listeners = (List) pendingMap.remove(key);
        }
        BitmapCallbackNotifier.notifyListeners(listeners, bitmap);
    }
}
