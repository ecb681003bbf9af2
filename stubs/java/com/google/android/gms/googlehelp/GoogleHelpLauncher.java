// Stand-in for the help library's GoogleHelpLauncher: a help intent with menu entries opens the help
// screen that lists them; one without opens its support page, if something can show it.
package com.google.android.gms.googlehelp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public final class GoogleHelpLauncher {
    private final Activity activity;

    public GoogleHelpLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(Intent intent) {
        // With entries, the intent goes to the local list screen rather than the services help
        // screen the real launcher opens.
        if (!intent.getParcelableArrayListExtra(HelpMenuActivity.EXTRA_ENTRIES).isEmpty()) {
            intent.setClass(activity, HelpMenuActivity.class);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser: nothing to show the help in.
        }
    }
}
