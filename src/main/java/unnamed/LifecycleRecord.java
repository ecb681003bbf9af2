package unnamed;

final class LifecycleRecord {
    int token;
    boolean hasSavedState;
    int counterD;
    int counterE;
    int counterF;
    int counterG;
    LifecycleState currentState;
    LifecycleState previousState;
    BaseFragment owner;

    public LifecycleRecord(int token, BaseFragment owner) {
        this.token = token;
        this.owner = owner;
        this.hasSavedState = false;
        this.currentState = LifecycleState.RESUMED;
        this.previousState = LifecycleState.RESUMED;
    }

    public LifecycleRecord(int token, BaseFragment owner, byte[] savedState) {
        this.token = token;
        this.owner = owner;
        this.hasSavedState = true;
        this.currentState = LifecycleState.RESUMED;
        this.previousState = LifecycleState.RESUMED;
    }

    public LifecycleRecord() {}
}
