// Stand-in for the places library's AutocompleteSessionToken.
package unnamed;

import java.util.UUID;

public final class SessionToken {
    final String id = UUID.randomUUID().toString();

    public static SessionToken create() {
        return new SessionToken();
    }
}
