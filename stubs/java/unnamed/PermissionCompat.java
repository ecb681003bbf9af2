// Stand-in for the support library's permission helpers (ContextCompat/ActivityCompat): hands the
// check and the request to the framework's Context and Activity.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public final class PermissionCompat {
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
