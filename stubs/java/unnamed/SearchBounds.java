// Stand-in for the places library's RectangularBounds: the area results are biased to.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class SearchBounds {
    final LatLng southwest;
    final LatLng northeast;

    public SearchBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
