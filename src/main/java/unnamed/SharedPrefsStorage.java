package unnamed;

import android.content.Context;

/**
 * Implementation of a data store using {@link android.content.SharedPreferences}.
 */
public final class SharedPrefsStorage extends PrefsStore {

  public SharedPrefsStorage(Context context) {
    super(context);
  }

  @Override
  public final String getPreferencesName() {
    // Name of the SharedPreferences file this store reads and writes.
    return "app.sharedPreferences";
  }
}
