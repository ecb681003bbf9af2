/*
 * Supplies the constant file name for user preferences, which can be returned safely during
 * PrefsStore's constructor.
 */
package unnamed;

import android.content.Context;

public final class UserPrefs extends PrefsStore {
    public UserPrefs(Context context) {
        super(context);
    }

    @Override
    public final String getPreferencesName() {
        return "user.sharedPreferences";
    }
}
