// Stand-in for the analytics library's logger: writes warnings to the Android log.
package unnamed;

import android.util.Log;

/**
 * Joins message and argument as "message: arg" and logs it under the fixed tag GAv4.
 */
public final class Logger {
    public static void warn(String message, Object arg) {
        Log.w("GAv4", message + ": " + arg);
    }

    private Logger() {
    }
}
