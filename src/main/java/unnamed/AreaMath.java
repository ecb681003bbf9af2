/*
 * A static helper that walks the ring's edges once, sums a term per edge and scales half the
 * absolute sum by the squared radius.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Area of a closed ring of points on the earth's sphere.
 */
public final class AreaMath {
    /** Mean earth radius in meters. */
    private static final double EARTH_RADIUS = 6371009.0D;

    private AreaMath() {
    }

    /**
     * Square meters enclosed by the ring (closed implicitly), from the signed areas of the
     * spherical trapezoids each edge makes with the equator; orientation does not matter.
     */
    public static double computeArea(List<LatLng> ring) {
        int size = ring.size();
        if (size < 3) {
            // Fewer than three points enclose nothing, and that includes an empty list.
            return 0;
        }
        double total = 0;
        // Starting from the last point makes the first edge the closing one, so the ring need not
        // repeat its first point.
        LatLng previous = ring.get(size - 1);
        for (LatLng point : ring) {
            double lng = Math.toRadians(point.longitude - previous.longitude);
            // The longitude step is taken the short way round, across the antimeridian if needed.
            lng = Math.IEEEremainder(lng, 2 * Math.PI);
            // The constant 2 sums to zero over any ring whose longitude steps add up to zero, so
            // only the sine terms then decide the area.
            total += lng * (2 + Math.sin(Math.toRadians(previous.latitude)) + Math.sin(Math.toRadians(point.latitude)));
            previous = point;
        }
        return Math.abs(total / 2) * EARTH_RADIUS * EARTH_RADIUS;
    }
}
