// Stand-in for the help library's launcher: starts the help intent if something can show it.
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public final class HelpClient {
    private final Activity activity;

    public HelpClient(Activity activity) {
        this.activity = activity;
    }

    public void launch(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser: nothing to show the help in.
        }
    }

    public void a(Intent intent) {
        launch(intent);
    }
}
