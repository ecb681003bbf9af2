// Stand-in for the maps library's GoogleMap.OnMapLoadedCallback, under the name the app implements.
package unnamed;

public interface MapLoadedListener {
    void animateToPoint();
}
