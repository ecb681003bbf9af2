/*
 * Constant holder whose only constructor is private.
 */
package unnamed;

/**
 * Int table of a map's sync status; the callers only read its first code.
 */
public final class SyncStatus {
    public static final int BASE = 1;

    private SyncStatus() {
    }
}
