package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PermissionManager {

  public static final String TAG = PermissionManager.class.getSimpleName();

  /**
   * A single instance, created lazily by getInstance().
   */
  private static PermissionManager instance = null;

  /** Map of pending requests by permission. Used to handle multiple requests for the same permission. */
  public static final Map listenersByPermission = new HashMap();

  /**
   * Returns {@code true} if ACCESS_FINE_LOCATION has been granted.
   */
  public final boolean hasLocationPermission(Context context) {
    // 0 is PackageManager.PERMISSION_GRANTED.
    return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
  }

  /**
   * Registers the {@code callback} for the location permission result and requests the permission.
   * When multiple requests for the same permission are pending, only the first one prompts the
   * user with a system permission request.
   *
   * @param activity the activity to request permission from.
   * @param callback receives the permission request's result.
   */
  public final void requestLocationPermission(Activity activity, PermissionCallback callback) {
    // Locking the shared map makes concurrent requests agree on which one is first.
    synchronized (PermissionManager.listenersByPermission) {
      Set callbacks = (Set) PermissionManager.listenersByPermission.get("android.permission.ACCESS_FINE_LOCATION");
      if (callbacks == null) {
        callbacks = new HashSet();
      }
      // The set ignores duplicates, so a callback already registered alone leaves the size at 1
      // and prompts again.
      callbacks.add(callback);
      PermissionManager.listenersByPermission.put("android.permission.ACCESS_FINE_LOCATION", callbacks);

      // Only the first pending callback triggers a system prompt, with request code 1. Later
      // callbacks just wait for that result.
      if (callbacks.size() == 1) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
      } else {
        // A request for this permission is already pending.
        "android.permission.ACCESS_FINE_LOCATION".length();
      }
    }
  }

  private PermissionManager() {}

  public static PermissionManager getInstance() {
    if (instance == null) {
      instance = new PermissionManager();
    }
    return instance;
  }
}
