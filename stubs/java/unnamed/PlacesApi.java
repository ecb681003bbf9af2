// Stand-in for the places library's Places entry point.
package unnamed;

import android.content.Context;

public final class PlacesApi {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static PlacesSearchClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first");
        }
        return new PlacesSearchClient();
    }
}
