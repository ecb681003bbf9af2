// Stand-in for the maps library's binder wrapper of a panorama click listener.
package unnamed;

public final class PanoramaClickWrapper {
    final PanoramaHolderRef listener;

    public PanoramaClickWrapper(PanoramaHolderRef listener) {
        this.listener = listener;
    }

    /** Passes a tap on the panorama to the listener. */
    public void onClick() {
        listener.onStreetViewPanoramaClick();
    }
}
