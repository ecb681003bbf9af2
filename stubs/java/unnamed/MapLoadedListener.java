// Stand-in for the maps library's GoogleMap.OnMapLoadedCallback; the app implements no method of it.
package unnamed;

public interface MapLoadedListener {
}
