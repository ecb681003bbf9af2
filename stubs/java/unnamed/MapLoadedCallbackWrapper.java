// Stand-in for the maps library's binder wrapper of a map-loaded callback: hands the event to the app's listener.
package unnamed;

public final class MapLoadedCallbackWrapper implements Runnable {
    final MapLoadedListener listener;

    public MapLoadedCallbackWrapper(MapLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.animateToPoint();
    }
}
