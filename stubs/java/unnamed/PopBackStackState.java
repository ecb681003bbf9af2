// Stand-in for the support FragmentManager's pop-back-stack operation: pops through android.app.FragmentManager.
package unnamed;

public class PopBackStackState {
    private final FragmentManager fragmentManager;
    private final int id;
    private final int flags;

    /** An id below 0 pops the top entry. */
    public PopBackStackState(FragmentManager fragmentManager, int id, int flags) {
        this.fragmentManager = fragmentManager;
        this.id = id;
        this.flags = flags;
    }

    void run() {
        if (id < 0) {
            fragmentManager.fragmentManager.popBackStack(null, flags);
        } else {
            fragmentManager.fragmentManager.popBackStack(id, flags);
        }
    }
}
