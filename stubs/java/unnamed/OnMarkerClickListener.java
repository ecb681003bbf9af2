// Stand-in for the maps library's GoogleMap.OnMarkerClickListener.
package unnamed;

public interface OnMarkerClickListener {
    boolean onMarkerClick(MapMarker marker);
}
