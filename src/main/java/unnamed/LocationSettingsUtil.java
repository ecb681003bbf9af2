package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * Utilities having to do with the location settings and the location settings dialog.
 */
public final class LocationSettingsUtil {
  private static final String TAG = LocationSettingsUtil.class.getSimpleName();

  private static final Uri PARTNER_URI =
      Uri.parse("content://com.google.settings/partner");

  /** Ensures the location settings fragment is added to the given activity. */
  public static void ensureLocationSettingsFragment(BaseActivity activity) {
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    // The tag lookup keeps repeated calls from stacking a second dialog.
    if (fragmentManager.findFragmentByTag(ConfirmDialogFragment.TAG) == null) {
      // Add the dialog fragment.
      new ConfirmDialogFragment().show(fragmentManager, ConfirmDialogFragment.TAG);
    }
  }

  /** Shows the Google Location Settings. */
  public static void openLocationSettings(Context context) {
    Intent allowIntent = new Intent("com.google.android.gsf.GOOGLE_APPS_LOCATION_SETTINGS");
    context.startActivity(allowIntent);
  }

  /**
   * Returns true if the user has access to Google Location Services.
   */
  public static boolean isUseLocationForServices(Context context) {
    Intent grantLocationAccess = new Intent(
        "com.google.android.gsf.GOOGLE_APPS_LOCATION_SETTINGS");
    ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(grantLocationAccess,
        PackageManager.MATCH_DEFAULT_ONLY);
    // Without an activity for this action, location is treated as allowed.
    if (resolveInfo == null) {
      // No location settings activity is available. Assume services are enabled.
      return true;
    }

    ContentResolver cr = context.getContentResolver();
    String allow = null;
    Cursor cursor = null;
    try {
      // The setting is read from the partner settings provider, row "use_location_for_services".
      cursor = cr.query(PARTNER_URI,
          new String[] { "value" }, "name=?",
          new String[] { "use_location_for_services" }, null);
      if (cursor != null && cursor.moveToNext()) {
        allow = cursor.getString(0);
      }
    } catch (RuntimeException e) {
      Log.w(TAG, "Failed to get USE_LOCATION_FOR_SERVICES", e);
    } finally {
      // The cursor is closed whether or not the query threw.
      if (cursor != null) {
        cursor.close();
      }
    }
    if (allow != null) {
      try {
        // Only a value of exactly 1 allows location. "0", text that does not parse, or a missing
        // row all give false.
        return Integer.parseInt(allow) == 1;
      } catch (NumberFormatException e) {
        /* allow reverts to false if parsing fails */
      }
    }
    return false;
  }

  private LocationSettingsUtil() {
  }
}
