// Stand-in for the analytics library's component check: asks the package manager whether a receiver is declared.
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public final class ComponentChecker {
    public static boolean isEnabled(Context context, String className, boolean requireExported) {
        try {
            ActivityInfo info = context.getPackageManager().getReceiverInfo(
                    new ComponentName(context, className), 0);
            return info != null && info.enabled && (!requireExported || info.exported);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private ComponentChecker() {
    }
}
