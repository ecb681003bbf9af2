// Stand-in for the places library's builder of RectangularBounds; the caller checks and copies the corners.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class SearchBoundsBuilder {
    public LatLng southwest;
    public LatLng northeast;

    public SearchBoundsBuilder(SearchBounds source) {
        if (source != null) {
            southwest = source.southwest;
            northeast = source.northeast;
        }
    }
}
