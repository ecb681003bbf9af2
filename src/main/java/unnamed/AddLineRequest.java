/*
 * Pairs an AddLineActivity with an int that goes to removeVertex, and with a serial taken from the
 * activity's static counter. dispatch always removes; dispatchIfMatches removes only when the
 * given serial equals this one.
 */
package unnamed;

import com.google.android.apps.mymaps.activities.addline.AddLineActivity;

public final class AddLineRequest {
    final AddLineActivity activity;
    private final int requestCode;
    public final int serial;

    public final void dispatch() {
        this.activity.removeVertex(this.requestCode);
    }

    public final boolean dispatchIfMatches(int i) {
        if (this.serial != i) {
            return false;
        }
        this.activity.removeVertex(this.requestCode);
        return true;
    }

    public AddLineRequest(AddLineActivity activity, int i) {
        this.activity = activity;
        this.serial = AddLineActivity.nextRequestSerial++;
        this.requestCode = i;
    }
}
