// Stand-in for the support library's ActivityCompat: hands the permission request to the framework's Activity.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the framework method with no API-level check, unlike ActivityCompat, which checks
        // the version before calling it.
        activity.requestPermissions(permissions, requestCode);
    }

    private ActivityCompat() {
    }
}
