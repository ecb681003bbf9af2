// Stand-in for the maps library's OnStreetViewPanoramaReadyCallback.
package unnamed;

public interface StreetViewReadyCallback {
    void onStreetViewReady(StreetViewHandle panorama);
}
