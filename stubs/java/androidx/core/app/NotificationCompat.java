// Stand-in for the support NotificationCompat: its Builder builds through the framework
// Notification.Builder. Fields set on the builder's notification (e.g. vibrate) carry over.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder {
        public final Context context;
        public final Notification notification = new Notification();
        public PendingIntent contentIntent;
        public int priority;
        public Bitmap largeIcon;
        private CharSequence contentTitle;
        private CharSequence contentText;
        private int smallIcon;
        private boolean autoCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSmallIcon(int icon) {
            smallIcon = icon;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        /**
         * Takes no argument and always turns auto-cancel on, unlike the support builder's
         * setAutoCancel(boolean).
         */
        public Builder setAutoCancel() {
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
}
