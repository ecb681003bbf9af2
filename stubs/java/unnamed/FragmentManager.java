// Stand-in for the support library's FragmentManager: hands the work to android.app.FragmentManager.
package unnamed;

import android.app.Fragment;

public class FragmentManager {
    public final android.app.FragmentManager fragmentManager;
    private boolean reorderingAllowed;

    public FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    public Fragment findFragmentById(int id) {
        return fragmentManager.findFragmentById(id);
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fragmentManager.beginTransaction().setReorderingAllowed(reorderingAllowed));
    }

    public boolean executePendingTransactions() {
        return fragmentManager.executePendingTransactions();
    }

    /** Applies to the transactions begun afterwards. */
    public void setReorderingAllowed(boolean reorderingAllowed) {
        this.reorderingAllowed = reorderingAllowed;
    }

    public void enqueueAction(PopBackStackState operation, boolean allowStateLoss) {
        // This runs the operation at once and ignores allowStateLoss. The support manager checks
        // for saved state unless allowStateLoss is set, then queues the action for the main
        // thread.
        operation.run();
    }
}
