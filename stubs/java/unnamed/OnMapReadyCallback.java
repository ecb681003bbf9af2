// Stand-in for the maps library's OnMapReadyCallback.
package unnamed;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMapWrapper map);
}
