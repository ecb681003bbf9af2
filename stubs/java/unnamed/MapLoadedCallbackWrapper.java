// Stand-in for the maps library's binder wrapper of a map-loaded callback: hands the event to the app's listener.
package unnamed;

import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;

/**
 * Runs the callback directly on the calling thread, with no binder call between them.
 */
public final class MapLoadedCallbackWrapper implements Runnable {
    final OnMapLoadedCallback listener;

    public MapLoadedCallbackWrapper(OnMapLoadedCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onMapLoaded();
    }
}
