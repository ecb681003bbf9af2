// Stand-in for the Volley HTTP library's VolleyLog: formats and logs a debug message.
package unnamed;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {
    public static void log(String format, Object... args) {
        Log.d("Volley", String.format(Locale.US, format, args));
    }
}
