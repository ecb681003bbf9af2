/*
 * Compat layer picked by ValueFormatter.getPlatformCompat from Jelly Bean on, replacing the base
 * class's deprecated calls with their newer forms. Its methods are final, so the API 19 and 22
 * subclasses inherit them unchanged.
 */
package unnamed;

import android.app.Notification;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;

public class ApiLevel16Compat extends PlatformCompat {

  @Override
  public final Notification buildNotification(Notification.Builder notificationBuilder) {
    return notificationBuilder.build();
  }

  @Override
  public final void removeGlobalLayoutListener(ViewTreeObserver observer,
      ViewTreeObserver.OnGlobalLayoutListener listener) {
    observer.removeOnGlobalLayoutListener(listener);
  }

  @Override
  public final void setBackground(View view, Drawable background) {
    view.setBackground(background);
  }

  @Override
  public final void registerObserver(ContentObserver observer, Uri uri) {
    // Passes the uri as well, which the base version drops.
    observer.dispatchChange(true, uri);
  }

  @Override
  public final int getLayoutFlag() {
    return 16384;
  }
}
