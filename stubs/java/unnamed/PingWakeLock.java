// Stand-in for the analytics library's ping wake lock: holds the pinger executor slot; release has nothing to free here.
package unnamed;

public final class PingWakeLock {
    public static PingExecutor executor;

    public static void release() {
    }

    private PingWakeLock() {
    }
}
