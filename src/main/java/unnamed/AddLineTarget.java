/*
 * An immutable pairing of an AddLineActivity with an int index, with no behaviour of its own.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.addline.AddLineActivity;

public final class AddLineTarget {
    public final AddLineActivity activity;
    public final int index;

    public AddLineTarget(AddLineActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
