/*
 * getPrefs builds a new UserPrefs on every call rather than reusing one.
 */
package unnamed;

import android.content.Context;

public final class PrefsFactory {
    private static final PrefsFactory instance = new PrefsFactory();

    public static UserPrefs getPrefs(Context context) {
        return new UserPrefs(context);
    }
}
