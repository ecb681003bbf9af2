package unnamed;

import android.os.Handler;

import com.google.android.apps.mymaps.activities.addline.AddLineActivity;

/**
 * The mode picks the action: 0 redraws the activity's line, 1 moves to my location, and any other
 * value gives the activity a new Handler. The one-argument constructor leaves mode at 0.
 */
public final class AddLineDelayedTask implements Runnable {
    private int mode;
    final AddLineActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.redrawLine();
                return;
            case 1:
                this.activity.moveToMyLocation();
                return;
            default:
                this.activity.handler = new Handler();
                return;
        }
    }

    public AddLineDelayedTask(AddLineActivity activity) {
        this.activity = activity;
    }

    public AddLineDelayedTask(AddLineActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
