/*
 * Provides two user-facing actions for a map. Sharing sends a plain-text link through the system
 * chooser, and needs the map to have a non-empty title; without one, it requests a sync of that
 * row and shows a toast instead. The notification action wraps MapActivity's intent in a back
 * stack built with TaskStackBuilder. It launches that stack through one PendingIntent and posts it
 * under the caller's id.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.apps.mymaps.activities.map.MapActivity;

import java.util.ArrayList;
import java.util.Locale;

public class MapShareHelper
{
    /**
     * meta.title and meta.description must not be null, and an empty title takes the
     * sync-and-toast branch.
     */
    public static void shareMap(MyMap meta, BaseDrawerActivity activity) {
        String title = meta.title;
        if (!title.equals("")) {
            String description = meta.description;
            boolean hasDescription = !description.isEmpty();
            String descValue;
            if (hasDescription) {
                descValue = description;
            } else {
                int labelResId = R.string.share_fallback_description;
                String fallback = activity.getString(labelResId);
                descValue = fallback;
            }
            int subjectResId = R.string.share_subject;
            // The subject template receives the description, or the fallback string when the
            // description is empty.
            String subject = activity.getString(subjectResId, descValue);
            String urlTemplate = "https://www.google.com/maps/d/edit?mid=%s&usp=sharing";
            Locale usLocale = Locale.US;
            // The title fills the link template's single placeholder. Locale.US keeps the
            // formatting independent of the user's locale.
            String mapId = String.format(usLocale, urlTemplate, title);
            Intent intent = new Intent();
            String subjectKey = "android.intent.extra.SUBJECT";
            intent = intent.putExtra(subjectKey, subject);
            String textKey = "android.intent.extra.TEXT";
            intent = intent.putExtra(textKey, mapId);
            String action = "android.intent.action.SEND";
            intent = intent.setAction(action);
            String type = "text/plain";
            intent = intent.setType(type);
            int chooserResId = R.string.share_chooser_title;
            String chooserTitle = activity.getString(chooserResId);
            // Wrapping the intent in a chooser shows the app picker each time instead of using a
            // remembered default app.
            Intent chooser = Intent.createChooser(intent, chooserTitle);
            activity.startActivity(chooser);
        } else {
            long rowId = meta.rowId;
            String accountName = activity.getAccountName();
            // Queues a sync for this map's row id under the current account before telling the
            // user.
            MapSyncHelper.requestSync(accountName, rowId);
            final int toastResId = R.string.share_not_synced;
            String toastMessage = activity.getString(toastResId);
            activity.showToast(toastMessage);
        }
    }

    public static void showMapNotification(Context context, String notificationText, long mapId, long featureId, long[] vibratePattern, int notificationId) {
        Intent intent = MapActivity.createIntent(context, mapId, featureId, null);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // If the intent names no component, it is resolved through the package manager so its
        // declared parent activities can be stacked ahead of it. When nothing resolves, only the
        // intent itself is stacked.
        ComponentName component = intent.getComponent();
        if (component == null) {
            Context builderContext = stackBuilder.context;
            PackageManager packageManager = builderContext.getPackageManager();
            ComponentName resolvedComponent = intent.resolveActivity(packageManager);
            component = resolvedComponent;
        }
        if (component != null) {
            stackBuilder.addParentStack(component);
        }
        stackBuilder.addNextIntent(intent);
        boolean noIntents = stackBuilder.intents.isEmpty();
        if (noIntents) {
            String errorMsg = "No intents added to TaskStackBuilder; cannot getPendingIntent";
            IllegalStateException exception = new IllegalStateException(errorMsg);
            throw exception;
        } else {
            ArrayList<Intent> intents = stackBuilder.intents;
            int size = intents.size();
            Intent[] intentArray = new Intent[size];
            ArrayList<Intent> sourceIntents = stackBuilder.intents;
            intentArray = (Intent[]) sourceIntents.toArray(intentArray);
            // The first intent is copied before flags are added, so the intent stored in the
            // builder is left unchanged. The flags go only on the root of the task the stack
            // starts.
            Intent firstIntent = intentArray[0];
            firstIntent = new Intent(firstIntent);
            int flag1 = 268435456;
            int flag2 = 49152;
            int combinedFlags = flag1 | flag2;
            firstIntent = firstIntent.addFlags(combinedFlags);
            intentArray[0] = firstIntent;
            PendingIntent pendingIntent;
            int requestCode = 0;
            int requestFlags = 134217728;
            int sdkInt = Build.VERSION.SDK_INT;
            int codeN = 16;
            // API 16 and above use the overload that takes an options Bundle, passed as null;
            // older versions use the four-argument form.
            if (sdkInt >= codeN) {
                Context ctx = stackBuilder.context;
                Bundle options = null;
                pendingIntent = PendingIntent.getActivities(ctx, requestCode, intentArray, requestFlags, options);
            } else {
                Context ctx = stackBuilder.context;
                pendingIntent = PendingIntent.getActivities(ctx, requestCode, intentArray, requestFlags);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setAutoCancel();
            builder.contentIntent = pendingIntent;
            builder.setContentText(notificationText);
            int titleResId = R.string.notification_title;
            String title = context.getString(titleResId);
            builder.setContentTitle(title);
            int highPriority = 1;
            builder.priority = highPriority;
            int iconResId = R.drawable.ic_notification_map;
            builder.setSmallIcon(iconResId);
            // The vibration pattern is written straight onto the builder's notification object
            // before build runs.
            Notification baseNotification = builder.notification;
            baseNotification.vibrate = vibratePattern;
            Object serviceObj = context.getSystemService("notification");
            NotificationManager notificationManager = (NotificationManager) serviceObj;
            Notification notification = builder.build();
            // Posting with an id that is already shown replaces that notification rather than
            // adding another.
            notificationManager.notify(notificationId, notification);
        }
    }
}
