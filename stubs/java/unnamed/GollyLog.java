// Stand-in for the HTTP request-queue library's logger: formats and logs a debug message.
package unnamed;

import android.util.Log;

import java.util.Locale;

public class GollyLog {
    public static void log(String format, Object... args) {
        Log.d("Golly", String.format(Locale.US, format, args));
    }
}
