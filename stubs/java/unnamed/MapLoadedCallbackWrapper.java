// Stand-in for the maps library's binder wrapper of a map-loaded callback; the app's listener has no method.
package unnamed;

public final class MapLoadedCallbackWrapper implements Runnable {
    final MapLoadedListener listener;

    public MapLoadedCallbackWrapper(MapLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
