package unnamed;

/**
 * Connects the owner fragment's API client when action is 0 and disconnects it for any other
 * value. The one-argument constructor leaves action at 0, so it connects.
 */
final class MapTypeRunnable implements Runnable {
    private int action;
    final DeleteTask owner;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                this.owner.fragment.apiClient.connect();
                return;
            default:
                this.owner.fragment.apiClient.disconnect();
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
