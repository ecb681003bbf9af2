// Stand-in for the maps library's binder wrapper of a panorama click listener.
package unnamed;

public final class bpb {
    final PanoramaHolderRef listener;

    public bpb(PanoramaHolderRef listener) {
        this.listener = listener;
    }

    /** Passes a tap on the panorama to the listener. */
    void onClick() {
        listener.onStreetViewPanoramaClick();
    }
}
