// Stand-in for the maps library's LatLngBounds.Builder: the smallest box holding the included points.
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsBuilder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.NaN;
    private double east = Double.NaN;

    public LatLngBoundsBuilder include(LatLng point) {
        south = Math.min(south, point.latitude);
        north = Math.max(north, point.latitude);
        double lng = point.longitude;
        if (Double.isNaN(west)) {
            west = east = lng;
        } else if (!contains(lng)) {
            // Widen on the side that makes the box grow least.
            if (((west - lng + 360) % 360) < ((lng - east + 360) % 360)) {
                west = lng;
            } else {
                east = lng;
            }
        }
        return this;
    }

    private boolean contains(double lng) {
        return west <= east ? west <= lng && lng <= east : west <= lng || lng <= east;
    }

    /** Throws IllegalStateException when no point was included. */
    public LatLngBounds build() {
        if (Double.isNaN(west)) {
            throw new IllegalStateException("no included points");
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
