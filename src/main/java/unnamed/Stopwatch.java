package unnamed;

import android.os.SystemClock;

/**
 * Measures elapsed time since a start point using {@link SystemClock#elapsedRealtime()}.
 */
final class Stopwatch {

    /**
     * Stored by both constructors. Timing reads SystemClock directly.
     */
    private final Clock clock;

    /**
     * Milliseconds since boot from elapsedRealtime. 0 means not started.
     */
    private long startTimeMillis;

    /**
     * Creates a stopwatch that has not been started.
     *
     * @param clock the clock.
     */
    public Stopwatch(Clock clock) {
        this(clock, 0L);
    }

    /**
     * Creates a stopwatch with the given start time.
     *
     * @param clock           the clock.
     * @param startTimeMillis the start time, or 0 if not started.
     */
    public Stopwatch(Clock clock, long startTimeMillis) {
        this.clock = clock;
        this.startTimeMillis = startTimeMillis;
    }

    /**
     * Start the stopwatch.
     */
    public final void start() {
        startTimeMillis = SystemClock.elapsedRealtime();
    }

    /**
     * Whether more than the threshold has elapsed since the start; always true when not started.
     *
     * @param thresholdMillis the threshold in milliseconds.
     * @return whether the threshold has elapsed.
     */
    public final boolean hasElapsed(long thresholdMillis) {
        // Strictly greater: started at 10000 ms, now 15000 ms, threshold 5000 ms gives false, and
        // 15001 ms gives true.
        return startTimeMillis == 0 || SystemClock.elapsedRealtime() - startTimeMillis > thresholdMillis;
    }

    /**
     * Reset the stopwatch.
     */
    public final void reset() {
        startTimeMillis = 0L;
    }
}
