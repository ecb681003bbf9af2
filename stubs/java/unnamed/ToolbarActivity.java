// Stand-in for the support library's AppCompatActivity: the toolbar becomes the framework action bar.
package unnamed;

import android.support.v7.widget.Toolbar;

public class ToolbarActivity extends BaseActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        try {
            // AppCompat throws this IllegalStateException to the caller; here it is swallowed.
            setActionBar(toolbar);
        } catch (IllegalStateException e) {
            // The theme already supplies an action bar; the toolbar stays a plain view.
        }
    }

    /** The framework action bar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // A fresh wrapper each call; AppCompat keeps one.
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public void supportInvalidateOptionsMenu() {
        invalidateOptionsMenu();
    }

    /** Stand-in for the support ActionBar: hands the calls to the framework ActionBar. */
    public static final class ActionBar {
        public final android.app.ActionBar actionBar;

        ActionBar(android.app.ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void setSubtitle(CharSequence subtitle) {
            actionBar.setSubtitle(subtitle);
        }
    }
}
