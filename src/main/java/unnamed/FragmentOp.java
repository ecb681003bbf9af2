/*
 * Plain record of a fragment operation: token, owner, four animation ids and two lifecycle states.
 */
package unnamed;

final class FragmentOp {
    int token;
    boolean hasSavedState;
    int enterAnim;
    int exitAnim;
    int popEnterAnim;
    int popExitAnim;
    LifecycleState currentState;
    LifecycleState previousState;
    BaseFragment owner;

    public FragmentOp(int token, BaseFragment owner) {
        this.token = token;
        this.owner = owner;
        // Both constructors start current and previous state at RESUMED.
        this.hasSavedState = false;
        this.currentState = LifecycleState.RESUMED;
        this.previousState = LifecycleState.RESUMED;
    }

    /**
     * savedState itself is not kept; only hasSavedState records that one was passed.
     */
    public FragmentOp(int token, BaseFragment owner, byte[] savedState) {
        this.token = token;
        this.owner = owner;
        this.hasSavedState = true;
        this.currentState = LifecycleState.RESUMED;
        this.previousState = LifecycleState.RESUMED;
    }

    /**
     * Leaves every field at its Java default: null, zero and false.
     */
    public FragmentOp() {}
}
