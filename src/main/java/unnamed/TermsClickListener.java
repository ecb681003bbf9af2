/*
 * Handles the two buttons of the terms screen, choosing the action by the mode given at
 * construction. Mode 0 only closes the screen. Any other mode stores acceptance and moves on to
 * the next screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.apps.mymaps.activities.publicmap.OpenPublicMapActivity;
import com.google.android.apps.mymaps.activities.terms.TermsActivity;
import com.google.android.apps.mymaps.activities.welcome.WelcomeActivity;

public final class TermsClickListener implements View.OnClickListener {
    final TermsActivity activity;
    private int mode;

    public TermsClickListener(TermsActivity termsActivity) {
        this.mode = 0;
        this.activity = termsActivity;
    }

    public TermsClickListener(TermsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intent intent;
        int i = this.mode;
        TermsActivity termsActivity = this.activity;
        switch (i) {
            case 0:
                termsActivity.finish();
                return;
            default:
                // Acceptance is saved before the next screen starts, under the "accepted.terms"
                // preference key.
                new SharedPrefsStorage(termsActivity).putBoolean("accepted.terms", true);
                // A data URI on the launching intent is passed on to OpenPublicMapActivity.
                // Without one, the flow continues to the welcome screen.
                if (this.activity.getIntent().getData() == null) {
                    intent = new Intent(this.activity, WelcomeActivity.class);
                } else {
                    intent = new Intent(this.activity, OpenPublicMapActivity.class);
                    intent.setData(this.activity.getIntent().getData());
                }
                this.activity.startActivity(intent);
                // Finishing after the start takes the terms screen off the back stack.
                this.activity.finish();
                return;
        }
    }
}
