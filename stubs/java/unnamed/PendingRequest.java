// Stand-in for a maps library request handle; the app only keeps an empty slot of this type.
package unnamed;

public final class PendingRequest {
}
