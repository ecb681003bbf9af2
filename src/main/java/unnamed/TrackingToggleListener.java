/*
 * Starts or stops GPS path tracking each time the tracking button is clicked. The choice comes
 * from the bound service's tracking flag. Starting launches the service and stores the map id in
 * it. It builds the location client once and connects it, then puts the service in the foreground
 * with a notification that reopens TrackingActivity. It then starts the activity's chronometer and
 * records the start in preferences. Stopping reverses this: it stops tracking, halts the timer,
 * clears the stored start and stops the service. Nothing happens while the activity has no
 * gpsService set.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.google.android.apps.mymaps.activities.tracking.TrackingActivity;
import com.google.android.apps.mymaps.services.tracking.GpsService;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationServices;

import java.util.Collections;
import java.util.List;

public final class TrackingToggleListener implements View.OnClickListener {
    final TrackingActivity activity;
    /**
     * This value is stored as the service's mapId and sent in the notification intent's extra.
     */
    final long startTime;

    public TrackingToggleListener(TrackingActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TrackingActivity trackingActivity = this.activity;
        if (trackingActivity.gpsService != null) {
            Intent intent = new Intent(trackingActivity, GpsService.class);
            GpsService currentService = this.activity.gpsService;
            if (!currentService.tracking) {
                // The service is started, not only bound, so it keeps running after the activity
                // unbinds.
                this.activity.startService(intent);
                TrackingActivity trackingActivity2 = this.activity;
                GpsService gpsService = trackingActivity2.gpsService;
                long id = this.startTime;
                if (!gpsService.tracking) {
                    // mapId is set before the notification intent reads it a few lines below.
                    gpsService.mapId = id;
                    // The client is built the first time only and reused on later starts. It is
                    // connected only when not already connected.
                    if (gpsService.apiClient == null) {
                        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(gpsService);
                        GpsConnectionListener gpsConnectionListener = new GpsConnectionListener(gpsService);
                        apiClientBuilder.connectionCallbacks.add(gpsConnectionListener);
                        GpsConnectionFailedListener gpsConnectionFailedListener = new GpsConnectionFailedListener();
                        apiClientBuilder.failedListeners.add(gpsConnectionFailedListener);
                        Api api = LocationServices.API;
                        Preconditions.checkNotNull(api, "Api must not be null");
                        apiClientBuilder.apis.put(api, null);
                        Preconditions.checkNotNull(api.clientBuilder, "Base client builder must not be null");
                        // The same empty list fills both scope sets, so no extra scopes are
                        // requested.
                        List list = Collections.emptyList();
                        apiClientBuilder.requiredScopes.addAll(list);
                        apiClientBuilder.scopes.addAll(list);
                        gpsService.apiClient = apiClientBuilder.build();
                    }
                    if (!gpsService.apiClient.isConnected()) {
                        gpsService.apiClient.connect();
                    }
                    long mapId = gpsService.mapId;
                    // Tapping the notification reopens TrackingActivity for the same map through
                    // its mapIdExtra.
                    Intent intent2 = new Intent(gpsService, TrackingActivity.class);
                    intent2.setFlags(603979776);
                    intent2.putExtra(TrackingActivity.mapIdExtra, mapId);
                    PendingIntent activity = PendingIntent.getActivity(gpsService, 0, intent2, 134217728);
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(gpsService);
                    notificationBuilder.contentIntent = activity;
                    notificationBuilder.setContentTitle(gpsService.getString(R.string.tracking_notification_title));
                    notificationBuilder.setContentText(gpsService.getString(R.string.notification_title));
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification_tracking);
                    Bitmap decodeResource = BitmapFactory.decodeResource(gpsService.getResources(), R.drawable.ic_notification_map);
                    // Scale the large icon down to the notification size on older platforms
                    if (decodeResource != null && Build.VERSION.SDK_INT < 27) {
                        Resources resources = notificationBuilder.context.getResources();
                        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.notification_large_icon_width);
                        int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.notification_large_icon_height);
                        if (decodeResource.getWidth() > dimensionPixelSize || decodeResource.getHeight() > dimensionPixelSize2) {
                            // The smaller of the two ratios keeps the aspect ratio. A 256x128
                            // bitmap with 64x64 limits gives ratios 0.25 and 0.5, so it is scaled
                            // by 0.25 to 64x32. Math.max(1, ...) avoids dividing by zero for an
                            // empty bitmap.
                            double min = Math.min((double) dimensionPixelSize / Math.max(1, decodeResource.getWidth()), (double) dimensionPixelSize2 / Math.max(1, decodeResource.getHeight()));
                            decodeResource = Bitmap.createScaledBitmap(decodeResource, (int) Math.ceil(decodeResource.getWidth() * min), (int) Math.ceil(decodeResource.getHeight() * min), true);
                        }
                    }
                    notificationBuilder.largeIcon = decodeResource;
                    // The service goes into the foreground with notification id 2 before tracking
                    // is set true.
                    gpsService.startForeground(2, notificationBuilder.build());
                    gpsService.tracking = true;
                }
                // The timer base is the current elapsed-realtime value, the same clock that
                // ChronometerFormatter subtracts the base from.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                this.activity.timer.setBase(elapsedRealtime);
                this.activity.timer.start();
                this.activity.updateViews();
                // The start is saved in elapsed-realtime milliseconds. The stop path writes -1
                // under the same key.
                this.activity.preferences.putLong("started.tracking.time", elapsedRealtime);
                return;
            }
            // Tracking is stopped in the service before the service itself is stopped a few lines
            // below.
            currentService.stopTracking();
            trackingActivity.timer.stop();
            this.activity.updateViews();
            this.activity.preferences.putLong("started.tracking.time", -1L);
            this.activity.stopService(intent);
            this.activity.onTrackingStopped();
        }
    }
}
