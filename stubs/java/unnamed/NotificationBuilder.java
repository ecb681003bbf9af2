// Stand-in for the support NotificationCompat.Builder: builds through the framework
// Notification.Builder. Fields set on {@link #notification} (e.g. vibrate) carry over.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationBuilder {
    public final Context context;
    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public int priority;
    public Bitmap largeIcon;
    private CharSequence contentTitle;
    private CharSequence contentText;
    private int smallIcon;
    private boolean autoCancel;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        smallIcon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    public NotificationBuilder setAutoCancel() {
        autoCancel = true;
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setPriority(priority)
                .setAutoCancel(autoCancel);
        if (smallIcon != 0) {
            builder.setSmallIcon(smallIcon);
        }
        Notification built = builder.build();
        built.vibrate = notification.vibrate;
        return built;
    }
}
