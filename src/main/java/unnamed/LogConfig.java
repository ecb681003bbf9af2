/*
 * Holds level, a compile-time constant of 0 that callers inline.
 */
package unnamed;

/** Log level read before the (stripped) debug messages of the data access code. */
public final class LogConfig {
    public static final int level = 0;
}
