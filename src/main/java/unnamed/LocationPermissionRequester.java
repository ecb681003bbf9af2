package unnamed;

import android.os.Build;

/**
 * Tracks the fine location permission state for an activity and runs work once the permission is granted.
 */
public final class LocationPermissionRequester {
  private static final String TAG = LocationPermissionRequester.class.getSimpleName();

  /**
   * Both flags start false and at most one is true after a denial.
   */
  public boolean permissionDenied = false;

  /** True if the permission rationale should be shown to the user. */
  public boolean showRationale = false;

  /** The activity making the permission request. */
  public final BaseActivity activity;

  /** Checks the location permission for the activity. */
  public final PermissionManager permissionManager;

  public final FeedbackHelper eventLogger;

  public LocationPermissionRequester(BaseActivity activity, PermissionManager permissionManager,
                                     FeedbackHelper eventLogger) {
    this.activity = activity;
    this.permissionManager = permissionManager;
    this.eventLogger = eventLogger;
    if (permissionManager.hasLocationPermission(activity)) {
      // The permission is already granted.
      permissionDenied = false;
      showRationale = false;
    }
  }

  public final void runWhenPermitted(int granted, Runnable runnable) {
    // 0 is PackageManager.PERMISSION_GRANTED. The runnable runs only in that case and is otherwise
    // dropped.
    if(granted == 0) {
      activity.runOnUiThread(runnable);
      return;
    }

    // The rationale check exists only from API 23, so older versions always count as denied.
    if (Build.VERSION.SDK_INT >= 23
        && activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
      showRationale = true;
      permissionDenied = false;
    } else {
      showRationale = false;
      permissionDenied = true;
    }
  }
}
