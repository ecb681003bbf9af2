package unnamed;

import android.app.Application;

import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * @brief A centralized class to track events and hits.
 *
 * Details of this API:
 * - When we call sendScreenView(), it is a page view for the given screen.
 * - When we call sendEvent(), it's an event. The category is the activity category and the
 * action is the given action, lower-cased.
 */
public final class AnalyticsTracker {

  public static final String TAG = AnalyticsTracker.class.getSimpleName();

  /** Sends an analytics event, where the event category is {@param category} */
  public static void sendEventAction(Application application, ActivityCategory category,
      AnalyticsAction action) {
    sendEvent(application, category, action.value);
  }

  /** Sends an analytics event, where the event category is {@param category} */
  public static void sendEvent(Application application, ActivityCategory category, String action) {
    // The application must be a MyMapsApplication, otherwise this cast throws ClassCastException.
    Tracker tracker = ((MyMapsApplication) application).getTracker();
    // Every event shares the path "/event", replacing the last screen path; the next screen view
    // sets its own again.
    tracker.setPath("/event");
    HitBuilders.EventBuilder hitBuilder = new HitBuilders.EventBuilder(); // Event hit
    hitBuilder.set("&ec", category.categoryName); // Event category
    // Lower-cased here, so callers may pass mixed case; a null action throws NullPointerException.
    hitBuilder.set("&ea", action.toLowerCase());  // Event action
    tracker.send(hitBuilder.build());
  }

  public static void sendScreenView(Application application, ScreenName screenName) {
    Tracker tracker = ((MyMapsApplication) application).getTracker();
    // Set before send so this hit goes out under the new path.
    tracker.setPath(screenName.path);
    tracker.send(new HitBuilders.ScreenViewBuilder().build()); // Screen view hit
  }

  // This class should not be instantiated.
  private AnalyticsTracker() {
  }
}
