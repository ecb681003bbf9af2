// Stand-in for the places library's RectangularBounds: the area results are biased to.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class RectangularBounds {
    final LatLng southwest;
    final LatLng northeast;

    public RectangularBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Stand-in for the builder of RectangularBounds; the caller checks and copies the corners. */
    public static final class Builder {
        public LatLng southwest;
        public LatLng northeast;

        public Builder(RectangularBounds source) {
            if (source != null) {
                southwest = source.southwest;
                northeast = source.northeast;
            }
        }
    }
}
