package unnamed;

/**
 * Replays a deletion step on the activity that attached later: action 1 shows the progress dialog,
 * action 0 (the one-argument constructor) finishes the deletion.
 */
final class MapTypeRunnable implements Runnable {
    private int action;
    final DeleteTask owner;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.fragment.activity.finishDeletion();
                return;
            default:
                this.owner.fragment.activity.showProgress();
                return;
        }
    }

    public MapTypeRunnable(DeleteTask deleteTask) {
        this.owner = deleteTask;
    }

    public MapTypeRunnable(DeleteTask deleteTask, int i) {
        this.action = i;
        this.owner = deleteTask;
    }
}
