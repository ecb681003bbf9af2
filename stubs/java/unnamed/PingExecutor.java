// Stand-in for the analytics library's pinger executor; the app only reads the slot.
package unnamed;

public final class PingExecutor {
}
