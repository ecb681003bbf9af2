// Stand-in for the support library's ContextCompat: hands the permission check to the framework's Context.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    private ContextCompat() {
    }
}
