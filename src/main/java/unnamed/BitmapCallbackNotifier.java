package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for passing bitmaps to view listeners on the main thread.
 */
public final class BitmapCallbackNotifier implements Runnable {
  /**
   * Bound to the main looper, so run() executes on the main thread whatever thread posts.
   */
  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

  private final Bitmap bitmap;
  private final List listeners;

  /**
   * Posts a task to the main thread which notifies all of the given listeners with the {@code bitmap}.
   */
  static void notifyListeners(List listeners, Bitmap bitmap) {
    // A null list posts nothing. Null entries are skipped in run().
    if (listeners != null) {
      MAIN_HANDLER.post(new BitmapCallbackNotifier(bitmap, listeners));
    }
  }

  /**
   * Posts a task to the main thread which notifies the given listener with the {@code bitmap}.
   */
  public static void deliverTo(IconRequest listener, Bitmap bitmap) {
    List set = new ArrayList();
    set.add(listener);
    notifyListeners(set, bitmap);
  }

  @Override
  public final void run() {
    for (IconRequest listener : (List<IconRequest>) listeners) {
      if (listener != null) {
        listener.deliverBitmap(bitmap);
      }
    }
  }

  /**
   * The list is kept by reference, so changes made before the task runs are seen.
   */
  public BitmapCallbackNotifier(Bitmap bitmap, List listeners) {
    this.bitmap = bitmap;
    this.listeners = listeners;
  }
}
