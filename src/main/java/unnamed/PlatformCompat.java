package unnamed;

import android.app.Notification;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Provides an implementation of all supported API level specific methods.
 * Instantiate one instance of this class for each API level and override the method as needed to
 * conform to the underlying APIs behaviors
 *
 * @see ValueFormatter#getPlatformCompat()
 */
public class PlatformCompat {

  /**
   * Compatibility method for {@link android.app.Notification.Builder#build()},
   * which was not available before API level 16.
   *
   * @see android.app.Notification.Builder#build()
   */
  @SuppressWarnings("deprecation")
  public Notification buildNotification(Notification.Builder notificationBuilder) {
    // Base behaviour, used below API 16 by ValueFormatter.getPlatformCompat; ApiLevel16Compat
    // overrides it with Builder.build().
    return notificationBuilder.getNotification();
  }

  /**
   * Compatibility method for
   * {@link ViewTreeObserver#removeOnGlobalLayoutListener(android.view.ViewTreeObserver.OnGlobalLayoutListener)},
   * which was renamed from {@link ViewTreeObserver#removeGlobalOnLayoutListener(android.view.ViewTreeObserver.OnGlobalLayoutListener)}
   * before API level 16.
   *
   * @see ViewTreeObserver#removeOnGlobalLayoutListener(android.view.ViewTreeObserver.OnGlobalLayoutListener)
   * @see ViewTreeObserver#removeGlobalOnLayoutListener(android.view.ViewTreeObserver.OnGlobalLayoutListener)
   */
  @SuppressWarnings("deprecation")
  public void removeGlobalLayoutListener(ViewTreeObserver observer,
      ViewTreeObserver.OnGlobalLayoutListener listener) {
    // The older method name; ApiLevel16Compat switches to removeOnGlobalLayoutListener.
    observer.removeGlobalOnLayoutListener(listener);
  }

  /**
   * Compatibility method for {@link View#setBackground(Drawable)}, which is available since API
   * level 16 but was carried over from {@link View#setBackgroundDrawable(Drawable)} which was
   * deprecated in API level 16.
   *
   * @see View#setBackground(Drawable)
   * @see View#setBackgroundDrawable(Drawable)
   */
  @SuppressWarnings("deprecation")
  public void setBackground(View view, Drawable background) {
    view.setBackgroundDrawable(background);
  }

  /**
   * Compatibility method for ContentObserver#dispatchChange(boolean, Uri), which is available since
   * API level 16 but was carried over from ContentObserver#dispatchChange(boolean) which was
   * deprecated in API level 16.
   *
   * @see ContentObserver#dispatchChange(boolean, Uri)
   * @see ContentObserver#dispatchChange(boolean)
   */
  @SuppressWarnings("deprecation")
  public void registerObserver(ContentObserver observer, Uri uri) {
    // The one-argument form cannot carry the Uri, so it is dropped; observers always get
    // selfChange true. ApiLevel16Compat passes the Uri on.
    observer.dispatchChange(true);
  }

  /**
   * Compatibility method for Resources#getDrawable(int, Theme), which is used from API
   * level 22 on, in place of Resources#getDrawable(int).
   *
   * @see Resources#getDrawable(int, Resources.Theme)
   * @see Resources#getDrawable(int)
   */
  @SuppressWarnings("deprecation")
  public Drawable getDrawable(Resources resources, Resources.Theme theme) {
    // Always loads the same resource and ignores the theme argument; ApiLevel22Compat passes the
    // theme through.
    return resources.getDrawable(R.drawable.secondary_toolbar_background);
  }

  /**
   * Returns the flag value that applies to the running API level.
   */
  public int getLayoutFlag() {
    // ApiLevel16Compat and its subclasses return a different value, so callers should ask this
    // method instead of using a fixed flag.
    return 8;
  }

  /**
   * Higher level api classes can override this method to configure window specific flags and
   * properties.
   */
  public void applyWindowFlags(Window window) {
  }
}
