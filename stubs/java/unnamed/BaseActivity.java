// Stand-in for the support library's FragmentActivity: a framework Activity that hands out its
// fragment manager through getSupportFragmentManager().
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
    private FragmentManager supportFragmentManager;

    /** The framework fragment manager of this activity, wrapped. */
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
