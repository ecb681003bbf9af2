package unnamed;

import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;

/**
 * Holds a reference to an AddPointActivity; has no behaviour.
 */
public final class AddPointHolder {
    public final AddPointActivity activity;

    public AddPointHolder(AddPointActivity activity) {
        this.activity = activity;
    }
}
